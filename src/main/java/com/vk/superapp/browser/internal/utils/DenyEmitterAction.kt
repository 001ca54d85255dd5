/*
 * Completes the given Boolean Single with false, ignoring the list of strings it receives.
 */
package com.vk.superapp.browser.internal.utils

import io.reactivex.rxjava3.core.SingleEmitter

class DenyEmitterAction(private val emitter: SingleEmitter<Boolean>) : (List<String>) -> Unit {
    override fun invoke(it: List<String>) {
        emitter.onSuccess(false)
    }
}
