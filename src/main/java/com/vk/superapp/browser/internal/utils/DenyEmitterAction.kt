package com.vk.superapp.browser.internal.utils

import m.c.a.b.s_2

class DenyEmitterAction(private val emitter: s_2<Boolean>) : (List<String>) -> Unit {
    /**
     * The denied permission list is ignored. Any denial emits false.
     */
    override fun invoke(it: List<String>) {
        emitter.b(false)
    }
}
