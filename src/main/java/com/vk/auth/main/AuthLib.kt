package com.vk.auth.main

import app.auth.silent.AuthCallbacks
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Registry of the auth callbacks: the screens and listeners of an auth flow register here, and
 * steps of the flow are reported to every registered callback. [VkClientAuthLib] hands its
 * client callbacks on to it.
 */
object AuthLib {

    /**
     * Copy-on-write, so a callback may remove itself (or add another) while the callbacks are
     * being notified; that pass still sees the list as it was when it started.
     */
    private val callbacks = CopyOnWriteArrayList<AuthCallbacks>()

    /**
     * Sign-up data shared by the screens that run outside a sign-up flow's own holder: the
     * ask-password screen records its meta info here and its error handling reads it back.
     */
    @JvmStatic
    val signUpDataHolder = SignUpDataHolder()

    /**
     * Returns false when the callback is already registered, so each one is notified once.
     */
    @JvmStatic
    fun addCallback(callback: AuthCallbacks): Boolean = callbacks.addIfAbsent(callback)

    @JvmStatic
    fun removeCallback(callback: AuthCallbacks): Boolean = callbacks.remove(callback)

    /**
     * Runs the action for every registered callback, in the order they were added.
     */
    @JvmStatic
    fun forEachCallback(action: (AuthCallbacks) -> Unit) {
        callbacks.forEach(action)
    }
}
