/*
 * Each invocation creates an IncorrectLoginDataException from the stored auth state and answer;
 * the exception is returned, not thrown, so the caller decides what to do with it.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.exceptions.`AuthExceptions$IncorrectLoginDataException` as IncorrectLoginDataException
import com.vk.superapp.api.states.VkAuthState
import app.sdk.superapp.core.http.response.AuthAnswer

class IncorrectLoginDataThrower(
    private val authState: VkAuthState,
    private val authAnswer: AuthAnswer
) : () -> Any {

    override fun invoke(): Any = IncorrectLoginDataException(authState, authAnswer)
}
