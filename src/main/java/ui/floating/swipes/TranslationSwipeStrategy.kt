package ui.floating.swipes

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import com.vk.core.ui.floating_view.swipes.BaseSwipeStrategy

/**
 * Базовая стратегия свайпов для плавающих View, которая работает через [View.setTranslationY]
 */
internal abstract class TranslationSwipeStrategy(
    onTouch: (event: MotionEvent?) -> Unit,
    onRelease: (event: MotionEvent?) -> Unit,
    onSwiped: (view: View) -> Unit,
    onDismiss: (view: View) -> Unit,
    threshold: Float,
    thresholdRatio: Float) : BaseSwipeStrategy(
    onTouch,
    onRelease,
    onSwiped,
    onDismiss,
    threshold,
    thresholdRatio)
    {
        /**
         * Длительность анимации свайпа View, после чего она смахивается либо возвращается на своё исходное
         * место
         */
        override fun d(): Long = 250L
        /**
         * e reads and f writes the same translationY, so an animation starts from the current
         * offset instead of jumping.
         */
        override fun e(view: View): Float = view.translationY
        override fun f(view: View, animator: ValueAnimator) {
            // The cast throws unless the animator produces Float values.
            view.translationY = animator.animatedValue as Float
        }
    }
