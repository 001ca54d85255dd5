/*
 * Runs action the first time view is detached from its window, then stops listening; attach events
 * do nothing.
 */
package app.tips;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DetachCallback implements View.OnAttachStateChangeListener {

    public final View view;
    public final Function0<Unit> action;

    public DetachCallback(View view, Function0<Unit> callback0) {
        this.view = view;
        this.action = callback0;
    }

    public void onViewDetachedFromWindow(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // Unregistering before the action keeps it to a single run.
        this.view.removeOnAttachStateChangeListener(this);
        this.action.invoke();
    }

    public void onViewAttachedToWindow(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
    }
}
