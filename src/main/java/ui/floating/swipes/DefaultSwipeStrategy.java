/*
 * Minimal swipe strategy that hands each touch event straight to the onTouch callback inherited
 * from the base strategy, and treats the other hooks as no-ops with zero results. The constructor
 * passes all six arguments to the base class first and only then rejects null callbacks, so the
 * base constructor has already run when a check fails.
 */
package ui.floating.swipes;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import com.vk.core.ui.floating_view.swipes.BaseSwipeStrategy;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Strategy whose a passes the event to the base field onTouch. b and f do nothing, and d and e always
 * return zero.
 */
public final class DefaultSwipeStrategy extends BaseSwipeStrategy {
    /**
     * Both thresholds are primitive floats and pass through unchecked; only the four callback
     * arguments are null-checked.
     */
    public DefaultSwipeStrategy(Function1<? super MotionEvent, Unit> onTouch, Function1<? super MotionEvent, Unit> onRelease, Function1<? super View, Unit> onSwiped, Function1<? super View, Unit> onDismiss, float startThreshold, float endThreshold) {
        super(onTouch, onRelease, onSwiped, onDismiss, startThreshold, endThreshold);
        Intrinsics.checkNotNullParameter(onTouch, "onTouch");
        Intrinsics.checkNotNullParameter(onRelease, "onRelease");
        Intrinsics.checkNotNullParameter(onSwiped, "onSwiped");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
    }

    @Override
    public void a(View view, MotionEvent e) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(e, "e");
        // The view is checked but not used; only the event reaches the callback.
        onTouch.invoke(e);
    }

    @Override
    public void b(View view, MotionEvent e) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(e, "e");
    }

    @Override
    public long d() {
        return 0;
    }

    @Override
    public float e(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return 0f;
    }

    @Override
    public void f(View view, ValueAnimator animator) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(animator, "animator");
    }
}
