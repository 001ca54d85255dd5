/*
 * Ties a Disposable to one Activity: while registered as lifecycle callbacks, it disposes the
 * subscription when that activity is destroyed.
 */
package app.browser.webview;

import android.app.Activity;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ActivityDestroyListener extends EmptyActivityCallbacks {

    public final Activity activity;
    public final Disposable subscription;

    public ActivityDestroyListener(final Activity activity, final Disposable subscription) {
        super();
        this.activity = activity;
        this.subscription = subscription;
    }

    @Override
    public void onActivityDestroyed(final Activity destroyedActivity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destroyedActivity, "activity");
        // Destroy events from other activities are ignored; on a match it unregisters itself
        // first, so a later event cannot dispose the subscription again.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.activity, destroyedActivity)) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            subscription.dispose();
        }
    }
}
