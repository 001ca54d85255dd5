/*
 * Animator update callback that applies each animated integer value as the height of the owner's
 * additionalInfoView through CheckoutUtils.setViewHeight.
 */
package app.ui.animation.action

import android.animation.ValueAnimator
import welleza.checkout.CheckoutUtils

class AdditionalInfoUpdateListener(
    private val owner: SpendViewHolder
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        (animation.animatedValue as Int).also { value ->
            CheckoutUtils.setViewHeight(owner.additionalInfoView, value)
        }
    }
}
