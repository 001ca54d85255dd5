package app.stat.tracker;

/**
 * Callbacks for recording when an app is opened and launched.
 */
public interface AppEventTracker {
    public abstract void trackOpen(long entryTime);
    public abstract void trackLaunch(long entryTime);
}
