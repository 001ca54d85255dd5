package app.checkout.animation

import android.animation.ValueAnimator
import android.view.View

/**
 * Предназначен для изменения высоты контейнера представления.
 * Используется только для представления [container].
 */
class ContainerHeightAnimator(private val container: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val params = container.layoutParams
        // The animator must produce Int values, or this cast fails; reassigning the params applies
        // the height.
        params.height = (animation.animatedValue as Int)
        container.layoutParams = params
    }
}
