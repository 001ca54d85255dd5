/*
 * Animator listener that holds one view and, when the animation ends, passes that view and -2 to
 * CheckoutUtils.setViewHeight.
 */
package app.ui.animation.height;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import welleza.checkout.CheckoutUtils;

public final class ViewHidingAnimatorListener extends AnimatorListenerAdapter {

    public final View view;

    public ViewHidingAnimatorListener(final View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        CheckoutUtils.setViewHeight(this.view, -2);
    }

}
