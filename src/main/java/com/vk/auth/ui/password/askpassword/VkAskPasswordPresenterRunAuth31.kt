/*
 * Holds one AuthResult and reports it as a success to each AuthCallbacks this function is invoked
 * with.
 */
package com.vk.auth.ui.password.askpassword

import app.auth.silent.AuthCallbacks
import com.vk.auth.api.models.AuthResult
import kotlin.jvm.internal.Lambda

class VkAskPasswordPresenterRunAuth31(
    private val authResult: AuthResult
) : Lambda<Unit>(1), (AuthCallbacks) -> Unit {
    override fun invoke(callbacks: AuthCallbacks) {
        callbacks.onAuthSuccess(authResult)
    }
}
