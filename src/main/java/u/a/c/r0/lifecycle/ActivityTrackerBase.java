package u.a.c.r0.lifecycle;

import app.lifecycle.LifecycleCallbacksAdapter;

/**
 * The analytics SDK's activity lifecycle callbacks (ActivityTrackerBase): SessionActivityTracker
 * overrides the start and stop events; the others do nothing.
 */
public abstract class ActivityTrackerBase extends LifecycleCallbacksAdapter {
}
