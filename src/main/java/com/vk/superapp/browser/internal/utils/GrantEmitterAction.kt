package com.vk.superapp.browser.internal.utils

import m.c.a.b.s_2

class GrantEmitterAction(private val emitter: s_2<Boolean>) : () -> Unit {
    override fun invoke() {
        // Reports the permission as granted by emitting true.
        emitter.b(true)
    }
}
