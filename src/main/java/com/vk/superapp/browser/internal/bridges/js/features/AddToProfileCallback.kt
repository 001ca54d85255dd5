/*
 * Handles the web app's add-to-profile call. If the current app has a profile button, it either
 * answers at once because the app is already added, or it opens a confirmation dialog whose
 * confirm and cancel callbacks send the answer later.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import app.superapp.bridge.ServiceLocator
import app.sdk.platform.bridge.dialog.ProfileAddRequest
import app.browser.bridge.handlers.BridgeStringResolver
import app.superapp.util.sendResponse
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import org.json.JSONException
import org.json.JSONObject

internal class AddToProfileCallback(
    private val delegate: BridgeStringResolver,
    private val params: String
) : Function0<Unit> {
    override fun invoke() {
        // A missing ttl or unparsable params fall back to ttl 0 instead of failing the call.
        val ttl = try {
            JSONObject(params).getInt("ttl")
        } catch (error: JSONException) {
            0
        }
        delegate.bridge.appState?.getApp()?.let { app ->
            if (!app.hasProfileButton) return@let
            if (app.addedToProfile) {
                delegate.bridge.sendResponse(JsApiMethodType.ADD_TO_PROFILE, JSONObject())
            } else {
                delegate.bridge.context?.let { context ->
                    ServiceLocator.getDialogHelper()
                        .showAddToProfileDialog(
                            context,
                            ProfileAddRequest(app, ttl),
                            AddToProfileDialogCallback(app, delegate),
                            AddToProfileDialogCancelCallback(delegate)
                        )
                }
            }
        }
    }
}
