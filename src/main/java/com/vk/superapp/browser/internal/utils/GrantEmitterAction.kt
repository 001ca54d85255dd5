/*
 * Completes the given Boolean Single emitter with true when invoked.
 */
package com.vk.superapp.browser.internal.utils

import io.reactivex.rxjava3.core.SingleEmitter

class GrantEmitterAction(private val emitter: SingleEmitter<Boolean>) : () -> Unit {
    override fun invoke() {
        emitter.onSuccess(true)
    }
}
