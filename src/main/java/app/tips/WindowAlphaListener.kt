/*
 * Sets the window background's alpha from each frame's value, which must be an Int.
 */
package app.tips

import android.animation.ValueAnimator

class WindowAlphaListener(
    private val windowBackground: RectDrawable
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        windowBackground.alpha = animator.animatedValue as Int
    }
}
