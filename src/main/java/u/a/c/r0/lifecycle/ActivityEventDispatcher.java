/*
 * Gives access to the single activity-event dispatcher, which getInstance creates lazily as a
 * PendingActivityEventDispatcher.
 */
package u.a.c.r0.lifecycle;

// u.a.c.r0.lifecycle.ActivityEventDispatcher
public abstract class ActivityEventDispatcher {
    /**
     * Volatile for the double-checked locking in getInstance, so threads see the instance only
     * once it is fully built.
     */
    public static volatile ActivityEventDispatcher instance;

    public static ActivityEventDispatcher getInstance() {
        if (instance == null) {
            synchronized (ActivityEventDispatcher.class) {
                if (instance == null) {
                    instance = new PendingActivityEventDispatcher();
                }
            }
        }
        return instance;
    }

    public abstract void setListener(ActivityEventListener listener);

    // u.a.c.r0.lifecycle.ActivityEventDispatcher.ActivityEventListener
    public interface ActivityEventListener
    {
        /** An activity of the app started (ActivityStartHandler). */
        void onStart(android.app.Activity activity);
    }
}
