package platform.core;

import android.util.Log;

/**
 * Process-wide holder of the feature tracker and the feature event logger.
 */
public final class FeatureFlags {
    private static final FeatureFlags INSTANCE = new FeatureFlags();

    private final Tracker tracker = new Tracker();
    private final EventLogger eventLogger = new EventLogger();

    private FeatureFlags() {
    }

    public static FeatureFlags getInstance() {
        return INSTANCE;
    }

    public Tracker getTracker() {
        return tracker;
    }

    public EventLogger getEventLogger() {
        return eventLogger;
    }

    /** Counts updates and remembers when the last one happened. */
    public static final class Tracker {
        private long lastUpdateMillis;
        private int updateCount;

        public synchronized void update() {
            lastUpdateMillis = System.currentTimeMillis();
            updateCount++;
        }
    }

    /** Writes feature events to the log. */
    public static final class EventLogger {
        public void logEvent(int id, int value, String name, boolean enabled) {
            Log.d("FeatureFlags", "event " + id + " value=" + value + " name=" + name + " enabled=" + enabled);
        }
    }
}
