/*
 * On each animation frame, gives every direct child of the bubble the animated Float alpha and
 * calls setVisible on it; a bubble that isn't a ViewGroup is left untouched.
 */
package app.tips

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import com.vk.core.extensions.setVisible

class BubbleChildAlphaListener(private val bubble: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        (bubble as? ViewGroup)?.let { group ->
            for (i in 0 until group.childCount) {
                val child = group.getChildAt(i)
                child.alpha = animator.animatedValue as Float
                child.setVisible()
            }
        }
    }
}
