package app.ssl.trust

import app.ssl.pinning.PinningConfig
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Trust manager of the network clients. With pinning enabled and the key store loaded, a server
 * chain must lead to a certificate of that store; otherwise the system's trusted certificates
 * decide. sslSocketFactory is an SSL socket factory that uses this trust manager.
 */
class PinningTrustManager(private val config: PinningConfig) : X509TrustManager {

    private val systemTrust: X509TrustManager by lazy { trustManagerOf(null) }

    @JvmField
    val sslSocketFactory: SSLSocketFactory =
        SSLContext.getInstance("TLS").apply { init(null, arrayOf(this@PinningTrustManager), SecureRandom()) }.socketFactory

    private fun current(): X509TrustManager {
        val keyStore = config.keyStore.keyStore
        return if (config.pinningEnabled && keyStore != null) trustManagerOf(keyStore) else systemTrust
    }

    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) =
        current().checkClientTrusted(chain, authType)

    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) =
        current().checkServerTrusted(chain, authType)

    override fun getAcceptedIssuers(): Array<X509Certificate> = current().acceptedIssuers

    private companion object {
        fun trustManagerOf(keyStore: KeyStore?): X509TrustManager {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(keyStore)
            return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }
    }
}
