package app.sdk.stat.task;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Holds the executor that a StatTask is handed before it starts.
 */
public final class StatTaskExecutor implements StatTaskRunner {
    public final ScheduledExecutorService executor;

    public StatTaskExecutor(ScheduledExecutorService executor) {
        this.executor = executor;
    }
}
