/*
 * Handles a user refusal in the exchange-token login by clearing the pending auth result and then
 * failing AUTH_BY_EXCHANGE_TOKEN with USER_DENIED.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import app.browser.bridge.handlers.AuthByExchangeHandler
import app.superapp.bridge.ServiceLocator
import app.superapp.util.sendError
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.utils.VkAppsErrors

internal class UserDeniedHandler(
    private val receiver: AuthByExchangeHandler
) : () -> Unit {
    override fun invoke() {
        // This is cleared just as in AuthSuccessHandler, so both outcomes reset the pending result
        // to null.
        ServiceLocator.authComponents().setPendingResult(null)
        receiver.bridge.sendError(
            JsApiMethodType.AUTH_BY_EXCHANGE_TOKEN,
            VkAppsErrors.Client.USER_DENIED
        )
    }
}
