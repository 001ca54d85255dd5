package app.sdk.stat.task;

import java.util.concurrent.ScheduledExecutorService;

/**
 * A stat engine task; the runner sets executor, then start() schedules the work on it.
 */
public abstract class StatTask {
    public ScheduledExecutorService executor;

    public abstract void start();
}
