package app.browser.webview;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Lifecycle callbacks that take no action of their own, so a subclass overrides only the events it
 * needs. Each method only passes its non-null arguments to o.j.b.h_2.e.
 */
public class EmptyActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        o.j.b.h_2.e(activity, "activity");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        o.j.b.h_2.e(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        o.j.b.h_2.e(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        o.j.b.h_2.e(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        o.j.b.h_2.e(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        o.j.b.h_2.e(activity, "activity");
        o.j.b.h_2.e(outState, "outState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        o.j.b.h_2.e(activity, "activity");
    }
}
