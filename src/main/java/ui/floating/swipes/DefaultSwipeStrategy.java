package ui.floating.swipes;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import com.vk.core.ui.floating_view.swipes.BaseSwipeStrategy;

import o.Unit;
import o.j.a.Function1;
import o.j.b.Intrinsics;

/**
 * Strategy whose a passes the event to the base field b_3. b and f do nothing, and d and e always
 * return zero.
 */
public final class DefaultSwipeStrategy extends BaseSwipeStrategy {
    public DefaultSwipeStrategy(Function1<? super MotionEvent, Unit> onTouch, Function1<? super MotionEvent, Unit> onRelease, Function1<? super View, Unit> onSwiped, Function1<? super View, Unit> onDismiss, float startThreshold, float endThreshold) {
        // The four callbacks reach the base class before their null checks run, because the super
        // call has to come first.
        super(onTouch, onRelease, onSwiped, onDismiss, startThreshold, endThreshold);
        Intrinsics.e(onTouch, "onTouch");
        Intrinsics.e(onRelease, "onRelease");
        Intrinsics.e(onSwiped, "onSwiped");
        Intrinsics.e(onDismiss, "onDismiss");
    }

    @Override
    public void a(View view, MotionEvent e) {
        Intrinsics.e(view, "view");
        Intrinsics.e(e, "e");
        b_3.invoke(e);
    }

    @Override
    public void b(View view, MotionEvent e) {
        Intrinsics.e(view, "view");
        Intrinsics.e(e, "e");
    }

    @Override
    public long d() {
        return 0;
    }

    @Override
    public float e(View view) {
        Intrinsics.e(view, "view");
        return 0f;
    }

    @Override
    public void f(View view, ValueAnimator animator) {
        Intrinsics.e(view, "view");
        Intrinsics.e(animator, "animator");
    }
}
