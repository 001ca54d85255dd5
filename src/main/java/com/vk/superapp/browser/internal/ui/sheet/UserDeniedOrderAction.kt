/*
 * Reports a USER_DENIED client error for the SHOW_ORDER_BOX bridge method through the presenter of
 * the browser view held by the auto-buy sheet's callback.
 */
package com.vk.superapp.browser.internal.ui.sheet

import app.browser.callbacks.AutoBuyStatusListener
import app.browser.scopes.sheets.AutoBuySheetController
import app.superapp.util.sendPresenterError
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.utils.VkAppsErrors

class UserDeniedOrderAction(private val sheet: AutoBuySheetController) : () -> Unit {
    override fun invoke() {
        // Throws ClassCastException if the callback is not an AutoBuyStatusListener.
        val callback = sheet.callback as AutoBuyStatusListener
        callback.browserView.presenter.sendPresenterError(
            type = JsApiMethodType.SHOW_ORDER_BOX,
            error = VkAppsErrors.Client.USER_DENIED
        )
    }
}
