package app.browser.webview;

import android.app.Activity;

public final class ActivityDestroyListener extends EmptyActivityCallbacks {

    public final Activity activity;
    public final m.c.a.c.c subscription;

    public ActivityDestroyListener(final Activity activity, final m.c.a.c.c subscription) {
        super();
        this.activity = activity;
        this.subscription = subscription;
    }

    @Override
    public void onActivityDestroyed(final Activity destroyedActivity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destroyedActivity, "activity");
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.activity, destroyedActivity)) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            subscription.dispose();
        }
    }
}
