package app.sdk.stat.task;

/**
 * Runs the stat engine's timed tasks (Stat.k); StatTaskExecutor is the one used.
 */
public interface StatTaskRunner {}
