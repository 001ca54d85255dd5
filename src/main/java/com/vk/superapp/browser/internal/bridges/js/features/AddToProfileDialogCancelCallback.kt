/*
 * Handles the cancel button of the add-to-profile dialog. It replies to the web app with a
 * user-denied client error for the add-to-profile method.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import app.browser.bridge.handlers.BridgeStringResolver
import app.superapp.util.sendError
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.utils.VkAppsErrors

internal class AddToProfileDialogCancelCallback(
    private val delegate: BridgeStringResolver
) : Function0<Unit> {
    override fun invoke() {
        delegate.bridge.sendError(JsApiMethodType.ADD_TO_PROFILE, VkAppsErrors.Client.USER_DENIED)
    }
}
