package app.checkout.animation

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.my.mygamesapp.R
import com.vk.core.util.Screen
import com.vk.superapp.welleza.checkout.bottomsheet.WelleZaCheckoutBottomSheet
import kotlin.math.min

/**
 * Слушатель отображения диалога [sheet]: добавляет [bottomSheetCallback] в поведение
 * нижней панели, раскрывает её, ограничивает ширину и центрирует внутри родителя.
 */
class CheckoutBottomSheetShowListener(
  private val bottomSheetCallback: BottomSheetCallback,
  private val sheet: WelleZaCheckoutBottomSheet
) : DialogInterface.OnShowListener {

  override fun onShow(dialog: DialogInterface) {
    val view = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
    if (view != null) {
      BottomSheetBehavior.from(view).apply {
        // addBottomSheetCallback keeps a repeated show from registering the same callback twice.
        addBottomSheetCallback(bottomSheetCallback)
        state = BottomSheetBehavior.STATE_EXPANDED
      }
      val params = (view.layoutParams as CoordinatorLayout.LayoutParams).apply {
        height = -2
        // Width is capped at Screen.dp(480); a narrower sheet keeps its current width.
        width = min(view.width, Screen.dp(480))
        gravity = 8388611
      }
      // Half of the leftover parent width: a parent of 1000 and a sheet of 600 give a shift of
      // 200.
      val horizontalCenter = ((view.parent as ViewGroup).width - params.width) / 2f
      view.translationX = horizontalCenter
      view.layoutParams = params
    }
  }
}
