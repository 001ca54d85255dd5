/*
 * Runs background tasks on one lazily created, fixed-size pool and posts tasks to the main thread.
 * execute creates the pool on first use. Any task that arrives while the queue has no capacity is
 * dropped with a log line.
 */
package app.service;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import ru.pelraro.mrgservice.MRGSLog;

public class ThreadPools {
    public static ThreadPoolExecutor executor = null;
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static final int MAX_POOL_SIZE = CPU_COUNT;

    public static synchronized void execute(Runnable command) {
        boolean init_ok = true;

        if (executor == null) {
            try {
                init_ok = true;
                // Core and maximum sizes are both the processor count, and core threads are not
                // set to time out, so the 5-second keep-alive never shrinks the pool. With 4
                // processors, 4 tasks run and 50 wait; the next task finds no remaining capacity
                // and is dropped below.
                executor = new ThreadPoolExecutor(
                        CPU_COUNT,
                        MAX_POOL_SIZE,
                        5, TimeUnit.SECONDS,
                        new ArrayBlockingQueue<>(50));
                Handler mainHandler = new Handler(Looper.getMainLooper());
            } catch (Throwable t) {
                init_ok = false;
                MRGSLog.error("[ThreadPool] Thread pool Init failed", t);
            }
        }

        if (!init_ok || executor.getQueue().remainingCapacity() <= 0) {
            MRGSLog.error("[ThreadPool] Thread pool blocking queue is full. Something went wrong...");
            return;
        }

        executor.execute(command);
        MRGSLog.c(String.format("[ThreadPool] Current size: %d. Active threads count: %d. Blocking queue remaining capacity: %d",
                executor.getPoolSize(), executor.getActiveCount(), executor.getQueue().remainingCapacity()));
    }

    public static void postToMainThread(Runnable command) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(command);
    }

}
