package app.service;

import android.app.Activity;

/**
 * A module of the analytics SDK that hears the application start (its first activity) and each
 * activity start, as ActivityStartHandler reports them, besides its other lifecycle calls.
 */
public interface ModuleLifecycleListener extends ModuleLifecycle {
    void onApplicationStart(Activity activity);

    void onActivityStart(Activity activity);
}
