/*
 * Collapses the sheet only when it is shown and not hidden, then prepares both the sheet container
 * and the buttons container, in that order.
 */
package com.vk.core.ui.bottomsheet



internal class SheetSetupAction(private val dialog: ModalBottomSheet) : () -> Unit {
    override fun invoke() {
        if (!dialog.isSheetHidden && dialog.isSheetShown) {
            dialog.collapseSheet()
        }
        dialog.prepareContainer(dialog.sheetContainer)
        dialog.prepareContainer(dialog.buttonsContainer)
    }
}
