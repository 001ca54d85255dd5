package com.vk.sslpinning.network.okhttp.security

import android.content.Context
import java.security.KeyStore

/**
 * The key store of trusted certificates that the network clients pin to. It loads on a
 * background thread; until then it is Loading, then Loaded or Failed. Listeners added while it
 * loads hear the outcome.
 */
class SSLKeyStore(context: Context) {

    /** State of the load. */
    sealed class State {
        object Loading : State()
        class Loaded(@JvmField val keyStore: KeyStore) : State()
        class Failed(@JvmField val error: Throwable) : State()
    }

    /** Hears the outcome of the load. */
    interface Listener {
        fun onError(error: Throwable)
        fun onLoaded()
    }

    /** Guards state and listeners. */
    @JvmField
    val lock = Any()

    @JvmField
    @Volatile
    var state: State = State.Loading

    /** Listeners waiting for the load to end. */
    @JvmField
    val listeners: MutableList<Listener> = ArrayList()

    private val appContext: Context = context.applicationContext ?: context

    init {
        Thread({ load() }, "SSLKeyStore").start()
    }

    /** The loaded key store, or null while it loads or after it failed. */
    val keyStore: KeyStore?
        get() = (state as? State.Loaded)?.keyStore

    private fun load() {
        val result = try {
            State.Loaded(loadTrustedCertificates())
        } catch (e: Exception) {
            State.Failed(e)
        }
        val waiting: List<Listener>
        synchronized(lock) {
            state = result
            waiting = ArrayList(listeners)
            listeners.clear()
        }
        for (listener in waiting) {
            if (result is State.Failed) listener.onError(result.error) else listener.onLoaded()
        }
    }

    /** The device's trusted CA certificates ("AndroidCAStore"), or the JVM default store elsewhere. */
    private fun loadTrustedCertificates(): KeyStore =
        try {
            KeyStore.getInstance("AndroidCAStore").apply { load(null, null) }
        } catch (e: Exception) {
            KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, null) }
        }
}
