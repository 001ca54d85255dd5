/*
 * Animator update listener that passes each animation frame to the strategy's f method together
 * with the view it was built for. Both are fixed at construction, and the null checks on each
 * update throw if either was passed as null.
 */
package ui.swipe;

import android.animation.ValueAnimator;
import android.view.View;

import com.vk.core.ui.floating_view.swipes.BaseSwipeStrategy;

import kotlin.jvm.internal.Intrinsics;

public final class SwipeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BaseSwipeStrategy strategy;
    public final View view;

    public SwipeAnimatorListener(BaseSwipeStrategy baseSwipeStrategy, View view) {
        this.strategy = baseSwipeStrategy;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        BaseSwipeStrategy baseSwipeStrategy = this.strategy;
        View view = this.view;
        Intrinsics.checkNotNullParameter(baseSwipeStrategy, "this$0");
        Intrinsics.checkNotNullParameter(view, "$view");
        Intrinsics.checkNotNullExpressionValue(valueAnimator, "it");
        baseSwipeStrategy.f(view, valueAnimator);
    }
}
