package com.vk.sslpinning.api

import app.ssl.pinning.PinningConfig
import app.ssl.trust.PinningTrustManager

/**
 * Gives the network clients their trust manager. It is built from certificateStore; with
 * useShared set, every client gets the one instance built on first use.
 */
class DefaultSSLTrustManagerProvider {

    @JvmField
    var certificateStore: PinningConfig? = null

    @JvmField
    var useShared: Boolean = false

    @JvmField
    val sharedTrustManager: Lazy<PinningTrustManager> = lazy {
        PinningTrustManager(certificateStore ?: throw UninitializedPropertyAccessException("certificateStore"))
    }
}
