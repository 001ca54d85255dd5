package com.vk.core.ui.bottomsheet

import app.common.core.ui.modalsheet.LoginConfirmationFragment

internal class SheetSetupAction(private val dialog: LoginConfirmationFragment) : () -> Unit {
    override fun invoke() {
        // Only a shown, not hidden sheet is collapsed; both containers are prepared either way.
        if (!dialog.isSheetHidden && dialog.isSheetShown) {
            dialog.collapseSheet()
        }
        dialog.prepareContainer(dialog.sheetContainer)
        dialog.prepareContainer(dialog.buttonsContainer)
    }
}
