package app.jalsavel.task;

/**
 * Where a silent-auth info source stands with loading the accounts of the provider apps, as
 * reported by JalsaVelSource2.getStatus.
 */
public enum JalsaVelStatus {
    /** Nothing loaded yet, or the source was reset. */
    IDLE,
    /** A load from the provider apps is running. */
    LOADING,
    /** The last load finished and its infos are cached. */
    LOADED,
    /** The last load failed. */
    FAILED
}
