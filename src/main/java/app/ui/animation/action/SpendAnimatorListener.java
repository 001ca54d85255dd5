/*
 * Sets the additional-info view's final height when the spend row's height animation ends. The
 * height becomes wrap content if the row was checked and zero otherwise.
 */
package app.ui.animation.action;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

import welleza.checkout.CheckoutUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SpendAnimatorListener extends AnimatorListenerAdapter {
    public final boolean expanded;
    public final SpendViewHolder holder;

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationEnd(Animator animation) {
        // -2 is wrap_content
        int height = this.expanded ? -2 : 0;
        TextView additionalInfoView = this.holder.additionalInfoView;
        Intrinsics.checkNotNullExpressionValue(additionalInfoView, "actionAdditionalInfoView");
        // Ending on wrap content rather than a fixed pixel value lets an open view follow later
        // layout changes, and zero keeps a closed view hidden.
        CheckoutUtils.setViewHeight(additionalInfoView, height);
    }

    public SpendAnimatorListener(boolean z, SpendViewHolder spendViewHolder) {
        this.expanded = z;
        this.holder = spendViewHolder;
    }
}
