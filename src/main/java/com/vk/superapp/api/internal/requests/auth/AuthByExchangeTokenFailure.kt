/*
 * Wraps a web auth failure in an UnknownException, which invoke returns as a value rather than
 * throwing.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.exceptions.`AuthExceptions$UnknownException` as UnknownException
import com.vk.superapp.core.api.VKWebAuthException

class AuthByExchangeTokenFailure(private val exception: VKWebAuthException) : () -> Any {
    override fun invoke(): Any =
        UnknownException(exception)
}
