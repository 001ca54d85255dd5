package app.vk.auth.lifecycle;

import android.app.Activity;
import android.app.Application;

import app.lifecycle.LifecycleCallbacksAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Ties work to an activity's life: the OAuth strategies cancel their requests when the host
 * activity is destroyed.
 */
public final class LifecycleUtils {
    private LifecycleUtils() {
    }

    /** Runs action once, when activity is destroyed. */
    public static void doOnDestroy(Activity activity, Function0<Unit> action) {
        Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new LifecycleCallbacksAdapter() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed == activity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                    action.invoke();
                }
            }
        });
    }
}
