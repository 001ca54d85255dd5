/*
 * A no-argument action that casts the confirm sheet's callback to CancelSheetListener and reports
 * the user's denial.
 */
package com.vk.superapp.browser.internal.ui.sheet

import app.browser.callbacks.CancelSheetListener
import app.browser.scopes.sheets.ConfirmSheetController

class CancelSubscriptionAction(private val sheet: ConfirmSheetController) : () -> Unit {
    override fun invoke() {
        (sheet.callback as CancelSheetListener).onUserDenied()
    }
}
