/*
 * Serves as the base for lifecycle listeners such as ActivityDestroyListener, which extends it and
 * overrides only onActivityDestroyed. Any event left alone keeps the null check on its Activity
 * argument, so a null activity still throws there.
 */
package app.browser.webview;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Lifecycle callbacks that take no action of their own, so a subclass overrides only the events it
 * needs. Each method only passes its non-null arguments to kotlin.jvm.internal.Intrinsics.checkNotNullParameter.
 */
public class EmptyActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * savedInstanceState is left unchecked because Android passes null when an activity starts
     * with no saved state.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
    }

    /**
     * Both arguments are checked here, so a null outState throws just as a null activity does.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outState, "outState");
    }

    /**
     * ActivityDestroyListener overrides this without calling super, so its own null check on the
     * activity takes the place of this one.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
