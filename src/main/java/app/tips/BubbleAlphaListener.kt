/*
 * Copies each animation frame's value, which must be a Float, into the bubble's alpha.
 */
package app.tips

import android.animation.ValueAnimator
import android.view.View

class BubbleAlphaListener(
    private val bubble: View
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        bubble.alpha = animator.animatedValue as Float
    }
}
