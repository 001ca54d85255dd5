/*
 * Asks the dialog helper to open user search with the given token.
 */
package com.vk.superapp.browser.internal.bridges.js

import app.superapp.util.sendError
import app.superapp.bridge.ServiceLocator
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.utils.VkAppsErrors

internal class VkAppsUsersSearchAction(
    private val token: String,
    private val bridge: JsVkBrowserCoreBridge
) : () -> Unit {

    override fun invoke() {
        // A false result from the helper is reported as INACTIVE_SCREEN; on success nothing is
        // sent back.
        if (!ServiceLocator.getDialogHelper().openUsersSearch(token)) {
            bridge.sendError(
                type = JsApiMethodType.USERS_SEARCH,
                error = VkAppsErrors.Client.INACTIVE_SCREEN
            )
        }
    }
}
