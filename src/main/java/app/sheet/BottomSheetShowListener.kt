package app.sheet

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.my.mygamesapp.R
import com.vk.core.util.Screen
import app.sheet.BaseBottomSheetDialogFragment

/**
 * Слушатель отображения диалога [BaseBottomSheetDialogFragment], который добавляет
 * [bottomSheetCallback] в поведение нижней панели и раскрывает её.
 *
 * Ограничивает ширину панели и центрирует её внутри родителя.
 *
 * @see BottomSheetCallback
 */
class BottomSheetShowListener(
  private val bottomSheetCallback: BottomSheetCallback,
  private val dismissListener: BaseBottomSheetDialogFragment
) : DialogInterface.OnShowListener {

  override fun onShow(dialog: DialogInterface) {
    val view = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
    if (view != null) {
      val behavior = BottomSheetBehavior.from(view)
      // addBottomSheetCallback skips a callback that is already registered, so a repeated show
      // does not register it twice.
      behavior.addBottomSheetCallback(bottomSheetCallback)
      behavior.setState(3)
      val params = (view.layoutParams as CoordinatorLayout.LayoutParams).apply {
        height = -2
        val screen = Screen.dp(480)
        // Width is capped at Screen.dp(480); a narrower sheet keeps its current width.
        val min = Math.min(view.width, screen)
        width = min
        gravity = 8388611
      }
      val coordinatorLayoutView = view.parent as ViewGroup
      // Half of the leftover parent width: a parent of 1000 and a sheet of 600 give a shift of
      // 200.
      val horizontalCenter = (coordinatorLayoutView.width - params.width) / 2f
      view.translationX = horizontalCenter
      view.layoutParams = params
    }
  }
}
