/*
 * Wraps the receiver's runAuth as a function value, so that invoking it passes the AuthResult
 * Observable unchanged to runAuth.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import app.browser.bridge.handlers.AuthByExchangeHandler
import com.vk.auth.api.models.AuthResult
import io.reactivex.rxjava3.core.Observable

internal class RunAuthInternalHandler(
    private val receiver: AuthByExchangeHandler,
) : (Observable<AuthResult>) -> Unit {
    override fun invoke(parameter: Observable<AuthResult>) = receiver.runAuth(parameter)
}
