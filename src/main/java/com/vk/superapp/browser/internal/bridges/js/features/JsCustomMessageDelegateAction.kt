/*
 * Answers a CUSTOM_MESSAGE bridge call by looking up the callback registered in PendingCallbacks
 * for the action name and calling it with the params.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import app.browser.bridge.handlers.CoreBridgeHolder
import app.browser.bridge.handlers.PendingCallbacks
import app.superapp.util.sendError
import app.superapp.util.sendResponse
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.utils.VkAppsErrors
import org.json.JSONObject

internal class JsCustomMessageDelegateAction(
    private val action: String,
    private val params: JSONObject,
    private val handler: CoreBridgeHolder,
) : () -> Unit {
    override fun invoke() {
        val appHandler = PendingCallbacks.callbacks[action]
        val response = appHandler?.invoke(params)
        // An unregistered action and a callback that returns null both end in
        // UNSUPPORTED_PLATFORM.
        if (response == null) {
            handler.bridge.sendError(JsApiMethodType.CUSTOM_MESSAGE, VkAppsErrors.Client.UNSUPPORTED_PLATFORM)
        } else {
            handler.bridge.sendResponse(JsApiMethodType.CUSTOM_MESSAGE, response)
        }
    }
}
