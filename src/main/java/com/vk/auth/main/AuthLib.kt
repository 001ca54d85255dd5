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
     * Sign-up data shared by the screens: the ask-password screen records its meta info here and
     * its error handling reads it back; an auth host puts its sign-up flow's holder here, so the
     * screens that read this one (birthday, password, e-mail) and the flow's share the data.
     */
    @JvmStatic
    var signUpDataHolder = SignUpDataHolder()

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
