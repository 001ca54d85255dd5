/*
 * When the migration password dialog is shown, finds its design_bottom_sheet view, makes it fill
 * the parent's height and sets state 3 on its behavior. The dialog must be a BottomSheetDialog or
 * the cast throws; if that view is missing, nothing changes.
 */
package app.auth.migration.clicks

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.my.mygamesapp.R
import com.vk.auth.ui.password.migrationpassword.VkcMigrationPasswordBottomSheetFragment

class MigrationPasswordSheetShowListener(private val fragment: VkcMigrationPasswordBottomSheetFragment) :
    DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        val defValue = VkcMigrationPasswordBottomSheetFragment.v0
        val bottomSheet =
            (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // stretch the sheet to the full parent height
            val layoutParams = bottomSheet.layoutParams
            layoutParams.height = -1
            // Assigning layoutParams back is needed for the view to lay out again with the new
            // height.
            bottomSheet.layoutParams = layoutParams
            behavior.setState(3)
        }
    }
}
