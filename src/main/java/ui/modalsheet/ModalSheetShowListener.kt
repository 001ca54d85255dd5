/*
 * When the bottom sheet dialog is shown, sets a fixed background resource and behavior state on
 * its sheet frame. If the sheet is not cancelable, it also makes the frame non-hideable with
 * maximal peek height. It then notifies the sheet's shownListener, if one is set.
 */
package ui.modalsheet

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.my.mygamesapp.R
import com.vk.core.ui.bottomsheet.ModalBottomSheet

class ModalSheetShowListener(val bottomSheet: ModalBottomSheet) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        // The cast throws ClassCastException if this listener is attached to any dialog other than
        // a BottomSheetDialog.
        val dialog = di as BottomSheetDialog
        val layout = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (layout != null) {
            layout.setBackgroundResource(17170445)
            val bottomSheetBehavior = BottomSheetBehavior.from(layout)
            bottomSheetBehavior.setState(3)
            if (!bottomSheet.isCancelable) {
                // Maximal peek height together with setHideable(false) keeps a non-cancelable
                // sheet from being swiped hidden.
                bottomSheetBehavior.setPeekHeight(Integer.MAX_VALUE)
                bottomSheetBehavior.setHideable(false)
            }
        }
        val container = dialog.findViewById<FrameLayout>(R.id.container)
        if (container != null) {
            // контейнер здесь не изменяется
        }
        // The !! throws if params is null; a null shownListener only skips the notification.
        val sheetStateCallback = bottomSheet.params!!.shownListener
        if (sheetStateCallback != null) {
            sheetStateCallback.onSheetShown(bottomSheet)
        }
    }
}
