package app.stat.core.storage.base;

/**
 * Where the stat engine reads its event states back on start (Stat.stateStore).
 */
public interface StateStore {}
