/*
 * Parses the params as JSON and shows a message on the app's view, passing the text, title and
 * logoUrl fields in that order.
 */
package com.vk.superapp.browser.internal.bridges.js

import app.superapp.util.sendError
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.utils.VkAppsErrors
import org.json.JSONObject

internal class VkAppsShowQrAction(
    private val params: String,
    private val bridge: JsVkBrowserCoreBridge
) : () -> Unit {

    override fun invoke() {
        // Missing fields become empty strings. Any exception while parsing or showing is reported
        // as INVALID_PARAMS, and success sends no response.
        try {
            val jsonObject = JSONObject(params)
            bridge.appState?.view?.showMessage(
                jsonObject.optString("text", ""),
                jsonObject.optString("title", ""),
                jsonObject.optString("logoUrl")
            )
        } catch (e: Exception) {
            bridge.sendError(JsApiMethodType.SHOW_QR, VkAppsErrors.Client.INVALID_PARAMS)
        }
    }
}
