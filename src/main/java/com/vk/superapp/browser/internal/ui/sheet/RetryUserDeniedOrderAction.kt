/*
 * Reports a USER_DENIED client error for the SHOW_ORDER_BOX bridge method through the presenter of
 * the browser view held by the result sheet's callback.
 */
package com.vk.superapp.browser.internal.ui.sheet

import app.browser.callbacks.BrowserCallbackHolder
import app.browser.scopes.sheets.ResultSheetController
import app.superapp.util.sendPresenterError
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.utils.VkAppsErrors

class RetryUserDeniedOrderAction(private val sheet: ResultSheetController) : () -> Unit {
    override fun invoke() {
        // Throws ClassCastException if the callback is not a BrowserCallbackHolder.
        val callback = sheet.callback as BrowserCallbackHolder
        callback.browserView.presenter.sendPresenterError(
            type = JsApiMethodType.SHOW_ORDER_BOX,
            error = VkAppsErrors.Client.USER_DENIED
        )
    }
}
