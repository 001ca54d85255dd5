package com.vk.core.ui.floating_view.swipes;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ui.swipe.SwipeAnimatorListener;
import ui.swipe.SwipeCallbacks;

/**
 * How a floating view follows a swipe and leaves or returns when it is released. A subclass moves
 * the view while the finger moves (a), handles the release (b), and reads (e) and animates (f) the
 * view's offset over d() milliseconds. On release a view that is at least max(threshold,
 * thresholdRatio * its height) away from its place is swiped away: onSwiped runs, the view
 * animates out, then onDismiss runs. A view short of that animates back to its place.
 */
public abstract class BaseSwipeStrategy implements SwipeCallbacks {
    /** Told of every touch event while the view is held. */
    public final Function1<? super MotionEvent, Unit> onTouch;
    public final Function1<? super MotionEvent, Unit> onRelease;
    public final Function1<? super View, Unit> onSwiped;
    public final Function1<? super View, Unit> onDismiss;
    public final float threshold;
    public final float thresholdRatio;

    public BaseSwipeStrategy(Function1<? super MotionEvent, Unit> onTouch, Function1<? super MotionEvent, Unit> onRelease,
                             Function1<? super View, Unit> onSwiped, Function1<? super View, Unit> onDismiss,
                             float threshold, float thresholdRatio) {
        this.onTouch = onTouch;
        this.onRelease = onRelease;
        this.onSwiped = onSwiped;
        this.onDismiss = onDismiss;
        this.threshold = threshold;
        this.thresholdRatio = thresholdRatio;
    }

    /** Moves the view with a touch event. */
    public abstract void a(View view, MotionEvent e);

    /** Handles the release before the view leaves or returns. */
    public abstract void b(View view, MotionEvent e);

    /** Duration of the leave or return animation, in milliseconds. */
    public abstract long d();

    /** The view's current offset from its place. */
    public abstract float e(View view);

    /** Sets the view's offset to the animator's current value. */
    public abstract void f(View view, ValueAnimator animator);

    @Override
    public void onTouch(View view, MotionEvent event) {
        a(view, event);
    }

    @Override
    public void onRelease(View view, MotionEvent event) {
        b(view, event);
        onRelease.invoke(event);
        float offset = e(view);
        boolean dismiss = offset != 0f && Math.abs(offset) >= Math.max(threshold, thresholdRatio * view.getHeight());
        float target = dismiss ? Math.signum(offset) * Math.max(view.getHeight(), Math.abs(offset)) : 0f;
        if (dismiss) {
            onSwiped.invoke(view);
        }
        ValueAnimator animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(d());
        animator.addUpdateListener(new SwipeAnimatorListener(this, view));
        if (dismiss) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    onDismiss.invoke(view);
                }
            });
        }
        animator.start();
    }
}
