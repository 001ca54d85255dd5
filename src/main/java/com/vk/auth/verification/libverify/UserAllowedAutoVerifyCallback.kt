/*
 * Ignores the list it receives and just runs the wrapped callback.
 */
package com.vk.auth.verification.libverify

internal class UserAllowedAutoVerifyCallback(private val callback: () -> Unit) : (List<Any>) -> Unit {

    override fun invoke(it: List<Any>) {
        callback.invoke()
    }

}
