/*
 * Animates a view's height across a scene change. The start pass records the current laid-out
 * height. The end pass re-measures the view at display width and caps the result at
 * Screen.maxHeight. createAnimator then tweens between the two heights over 175 ms, sending each
 * frame to ViewSizeUpdateListener.
 */
package app.ui.animation.height

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionValues
import com.vk.core.util.Screen
import kotlin.math.max
import kotlin.math.min

/**
 * Наследник [Transition] предназначен для анимации изменения высоты View.
 *
 * Пример:
 *
 *  val root: ViewGroup? = findViewById(R.id.root)
 *  val view: View? = findViewById(R.id.view)
 *
 *  val heightTransition = HeightTransition()
 *  view.setOnClickListener { v ->
 *      TransitionManager.beginDelayedTransition(root, heightTransition)
 *      v.visibility = View.GONE // isVisible ? View.GONE : View.VISIBLE
 *  }
 */
class HeightTransition : Transition() {

    companion object {

        /**
         * Both capture passes store values under these keys, and the viewType entry records which
         * pass wrote them.
         */
        private const val PROPERTY_HEIGHT = "heightTransition:height"
        private const val PROPERTY_VIEW_TYPE = "heightTransition:viewType"

        private val TRANSITION_KEYS = arrayOf(PROPERTY_HEIGHT, PROPERTY_VIEW_TYPE)

        // Наибольший размер, который помещается в MeasureSpec
        private const val MAX_SPEC_SIZE = (1 shl 30) - 1
    }

    override fun getTransitionProperties(): Array<String> = TRANSITION_KEYS

    override fun captureStartValues(transitionValues: TransitionValues) {
        // The start value is the height already laid out before the change, so no measuring is
        // needed.
        transitionValues.values[PROPERTY_HEIGHT] = transitionValues.view.height
        transitionValues.values[PROPERTY_VIEW_TYPE] = "start"
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        val endHeight: Int

        //Измеряем view и получаем целевую высоту
        transitionValues.view.run {
            val widthSpec = measuredSpec(context.resources.displayMetrics.widthPixels, MeasureSpec.EXACTLY)
            // The width is fixed to the display width and the height is unconstrained, so
            // measuredHeight is the full height the content needs at that width.
            val heightSpec = measuredSpec(0, MeasureSpec.UNSPECIFIED)

            measure(widthSpec, heightSpec)

            endHeight = measuredHeight
        }

        val dialogHeight = Screen.maxHeight(transitionValues.view.context)

        // Limits the target height: a measured 1200 px with a 900 px cap animates to 900.
        transitionValues.values[PROPERTY_HEIGHT] = if (endHeight > dialogHeight) dialogHeight else endHeight
        transitionValues.values[PROPERTY_VIEW_TYPE] = "end"
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        // A view that has values from only one pass is not animated, because returning null skips
        // it.
        return if (startValues == null || endValues == null) {
            null
        } else {
            val startHeight = startValues.values[PROPERTY_HEIGHT] as Int
            val endHeight = endValues.values[PROPERTY_HEIGHT] as Int
            val endView = endValues.view

            ValueAnimator.ofInt(startHeight, endHeight).apply {
                addUpdateListener(ViewSizeUpdateListener(endView))
                addListener(ViewHidingAnimatorListener(endView))
                duration = 175L
            }
        }
    }

    /**
     * Создаем [MeasureSpec], размер которой ограничен диапазоном от 0 до [MAX_SPEC_SIZE].
     *
     * @param measureSize размер view.
     * @param mode режим [MeasureSpec].
     */
    private fun measuredSpec(measureSize: Int, mode: Int): Int {
        // The clamp keeps the size within the 30 bits MeasureSpec holds: -5 becomes 0, and
        // Int.MAX_VALUE becomes MAX_SPEC_SIZE.
        return MeasureSpec.makeMeasureSpec(
            max(0, min(measureSize, MAX_SPEC_SIZE)), mode
        )
    }
}
