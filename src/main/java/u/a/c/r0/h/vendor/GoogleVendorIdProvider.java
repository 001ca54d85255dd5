/*
 * Resolves the Google app set ID once and caches it. resolve asks the AppSet client for a Task and
 * runs AppSetIdTask on its own single-thread executor; AppSetIdTask polls the Task until it
 * completes, and resolve waits at most 15 seconds for the outcome. The ID is wrapped in
 * GoogleVendorInfo and stored in cachedInfo, which isAvailable and getId read without locking. A
 * timeout or a failed Task throws out of resolve and leaves the cache empty, so a later call
 * retries.
 */
package u.a.c.r0.h.vendor;

import android.content.Context;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.appset.AppSet;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import ru.pelraro.mrgservice.MRGSLog;

import app.udid.IdProvider;
import app.util.text.MessageUtils;

// u.a.c.r0.h.vendor.GoogleVendorIdProvider
public final class GoogleVendorIdProvider
        implements IdProvider
{
    /**
     * One worker per provider: each resolve attempt occupies it while polling, so a stalled poll
     * would hold up later attempts until it is cancelled.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static volatile IdProvider sInstance = null;

    public volatile IdResult cachedInfo = null;

    @Override
    public IdResult resolve(Context context)
            throws Exception, NoClassDefFoundError {
        MRGSLog.function();
        IdResult result = cachedInfo;
        if (result == null) {
            synchronized (this) {
                result = cachedInfo;
                if (result == null) {
                    com.google.android.gms.tasks.Task<AppSetIdInfo> task =
                            AppSet.getClient(context).getAppSetIdInfo();
                    AppSetIdTask task2 = new AppSetIdTask(task);
                    FutureTask<AppSetIdInfo> future = new FutureTask<>(task2);
                    executor.submit(future);
                    AppSetIdInfo info;
                    try {
                        // With 500 ms polls, the 15-second wait covers about 30 checks. A failed
                        // Task arrives here as an ExecutionException that wraps the exception
                        // thrown by call.
                        info = future.get(15L, TimeUnit.SECONDS);
                    } catch (TimeoutException e) {
                        // cancel(true) interrupts the worker, so its Thread.sleep throws and the
                        // executor thread is free for the next attempt.
                        future.cancel(true);
                        throw e;
                    }
                    cachedInfo = result = new GoogleVendorInfo(info.getId());
                }
            }
        }
        return result;
    }

    @Override
    public boolean isAvailable() {
        IdResult localInfo = cachedInfo;
        return localInfo != null && localInfo.getId() != null;
    }

    @Override
    public String getId() {
        IdResult localInfo = cachedInfo;
        return localInfo != null ? localInfo.getId() : null;
    }

    // u.a.c.r0.h.vendor.GoogleVendorIdProvider.AppSetIdTask
    public static class AppSetIdTask
            implements Callable
    {
        public final Task<AppSetIdInfo> task;

        private AppSetIdTask(Task task) {
            this.task = task;
        }

        @Override
        public Object call() throws Exception {
            // Poll the task until it has finished
            while (!task.isComplete()) {
                Thread.sleep(500L);
            }
            // A Task that completed without success rethrows its own exception, or an
            // IllegalStateException when it carries none.
            if (task.isSuccessful()) {
                return task.getResult();
            } else {
                Exception e = task.getException();
                if (e != null) {
                    throw e;
                } else {
                    throw new IllegalStateException();
                }
            }
        }
    }

    // u.a.c.r0.h.vendor.GoogleVendorIdProvider.GoogleVendorInfo
    public static final class GoogleVendorInfo
            implements IdResult
    {
        public final String vendorId;

        private GoogleVendorInfo(String vendorId) {
            this.vendorId = vendorId;
        }

        @Override
        public String getId() {
            return vendorId;
        }

        @Override
        public String toString() {
            StringBuilder builder = MessageUtils.newBuilderString("GoogleVendor.Info{vendorId='");
            builder.append(vendorId).append('\'');
            // The flag is always printed as false; this class keeps no such value.
            builder.append(", isLimitAdTrackingEnabled=").append(false);
            builder.append('}');
            return builder.toString();
        }
    }
}
