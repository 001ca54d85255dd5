package app.navstate;

/**
 * The place where the stat engine saves its event states (Stat.f); SqliteStatStorage is one.
 */
public interface StateTag {}
