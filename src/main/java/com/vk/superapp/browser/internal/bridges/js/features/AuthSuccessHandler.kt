/*
 * Handles a successful exchange-token login by clearing the pending auth result, answering
 * AUTH_BY_EXCHANGE_TOKEN with result true, and then passing the AuthResult to the receiver's
 * success callback.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import app.browser.bridge.handlers.AuthByExchangeHandler
import app.superapp.bridge.ServiceLocator
import com.vk.auth.api.models.AuthResult
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import app.superapp.util.sendResponse
import org.json.JSONObject

internal class AuthSuccessHandler(
    private val receiver: AuthByExchangeHandler,
) : (AuthResult) -> Unit {
    override fun invoke(parameter: AuthResult) {
        ServiceLocator.authComponents().setPendingResult(null)
        receiver.bridge.sendResponse(
            JsApiMethodType.AUTH_BY_EXCHANGE_TOKEN,
            JSONObject().put("result", true)
        )
        // This runs only after the response has been sent.
        receiver.successCallback.invoke(parameter)
    }
}
