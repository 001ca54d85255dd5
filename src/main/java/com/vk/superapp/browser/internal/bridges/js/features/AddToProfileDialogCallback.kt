/*
 * Handles the confirm button of the add-to-profile dialog. It marks the application as added, so
 * the next add-to-profile call is answered at once. It then hides loading and replies with the
 * chosen visibility; the dialog's ttl argument is not used.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import app.browser.bridge.handlers.BridgeStringResolver
import app.superapp.util.sendResponse
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import org.json.JSONObject

internal class AddToProfileDialogCallback(
    private val application: WebApiApplication,
    private val delegate: BridgeStringResolver
) : Function2<String, Int, Unit> {
    override fun invoke(visibility: String, ttl: Int) {
        application.addedToProfile = true
        delegate.bridge.appState?.getView()?.showLoading(false)
        delegate.bridge.sendResponse(JsApiMethodType.ADD_TO_PROFILE, JSONObject().apply {
            put("visibility", visibility)
        })
    }
}
