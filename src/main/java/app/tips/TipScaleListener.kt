/*
 * Each Float animation frame sets the window background's progress, invalidates it so it redraws,
 * and applies the same value as the tip view's scale.
 */
package app.tips

import android.animation.ValueAnimator
import com.vk.core.tips.TipAnchorView

class TipScaleListener(
    private val windowBackground: RectDrawable,
    private val tipView: TipAnchorView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        (animator.animatedValue as Float).let { scale ->
            windowBackground.progress = scale
            windowBackground.invalidateSelf()
            tipView.setTipScale(scale)
        }
    }
}
