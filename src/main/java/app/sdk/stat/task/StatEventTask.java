package app.sdk.stat.task;

import java.util.concurrent.TimeUnit;

/**
 * Runs callback after delayMs on the task's executor: once when oneShot, else again every
 * delayMs (at least one millisecond apart).
 */
public final class StatEventTask extends StatTask {
    public final boolean oneShot;
    public final long delayMs;
    public final Runnable callback;

    public StatEventTask(boolean oneShot, long delayMs, Runnable callback) {
        this.oneShot = oneShot;
        this.delayMs = delayMs;
        this.callback = callback;
    }

    @Override
    public void start() {
        if (oneShot) {
            executor.schedule(callback, delayMs, TimeUnit.MILLISECONDS);
        } else {
            long period = Math.max(1L, delayMs);
            executor.scheduleWithFixedDelay(callback, period, period, TimeUnit.MILLISECONDS);
        }
    }
}
