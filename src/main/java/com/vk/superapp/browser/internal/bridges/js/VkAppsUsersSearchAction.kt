package com.vk.superapp.browser.internal.bridges.js

import app.sdk.superapp.browser.reportError
import app.superapp.bridge.ServiceLocator
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.utils.VkAppsErrors

internal class VkAppsUsersSearchAction(
    private val token: String,
    private val bridge: JsVkBrowserCoreBridge
) : () -> Unit {

    override fun invoke() {
        // Only a failure is reported here. On success nothing is sent back from this action.
        if (!ServiceLocator.uiRouter().openUsersSearch(token)) {
            reportError(
                manager = bridge,
                type = JsApiMethodType.USERS_SEARCH,
                error = VkAppsErrors.Client.INACTIVE_SCREEN
            )
        }
    }
}
