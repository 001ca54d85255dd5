/*
 * On each animation frame, sets the sheet's content view height to the current animated value.
 */
package app.checkout.animation

import android.animation.ValueAnimator
import com.vk.superapp.welleza.checkout.bottomsheet.WelleZaCheckoutBottomSheet
import welleza.checkout.CheckoutUtils

/**
 * Отвечает за анимацию высоты bottom sheet.
 * Используется для [sheet].
 */
class SheetOffsetAnimator(
  private val sheet: WelleZaCheckoutBottomSheet
) : ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animation: ValueAnimator) {
    // The cast requires an animator that produces Int values.
    val height = animation.animatedValue as Int
    // If there is no content view, the frame is skipped.
    sheet.contentView?.let { CheckoutUtils.setViewHeight(it, height) }
  }
}
