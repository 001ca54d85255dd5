/*
 * Animator update callback that writes each animated Int directly into the given view's height via
 * CheckoutUtils.setViewHeight.
 */
package app.ui.animation.height

import android.animation.ValueAnimator
import android.view.View
import welleza.checkout.CheckoutUtils

class ViewSizeUpdateListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        CheckoutUtils.setViewHeight(view, animation.animatedValue as Int)
    }
}
