/*
 * Applied to an AuthCallbacks instance, passes the held check-access response's token to its
 * onErrorMessage.
 */
package com.vk.auth.verification.checkaccess

import app.auth.silent.AuthCallbacks
import app.vkauth.model.CheckAccessResponse

internal class SmsCheckAccessPresenterUseCodeCallback(private val state: CheckAccessResponse) : (AuthCallbacks) -> Unit {

    override fun invoke(it: AuthCallbacks) {
        it.onErrorMessage(state.token)
    }

}
