/*
 * Sends calls to the Flutter side over one MethodChannel. Calls go out only after mainChannel is
 * assigned and markSecureInitialized has run. Before that, other calls are logged and dropped, but
 * deeplinks and refresh-auth pushes are kept in pending fields for later pickup. Each call carries
 * a running counter and the previous call's name, so the receiver can check order.
 */
package app.bridge

import io.flutter.plugin.common.MethodChannel
import timber.log.Timber

class FlutterBridge {
    var mainChannel: MethodChannel? = null
    var started = false
    var pendingDeeplink = ""
        private set
    var pendingPushPayload = ""
        private set
    var pendingPushId = ""
        private set
    var secureInitialized = false
        private set
    private var lastCallName = ""
    private var callCounter = 0

    val isStarted: Boolean
        get() = started

    fun markSecureInitialized() {
        secureInitialized = true
    }

    /**
     * Sends [callCounter, lastCallName, value]: the first call "setDeeplink" sends [0, "", link],
     * and the next call sends [1, "setDeeplink", ...]. A dropped call advances neither the counter
     * nor the last name.
     */
    internal fun invokeMainChannel(name: String, value: Any?) {
        val channel = mainChannel
        if (channel == null) {
            Timber.e("can not call mainChannel $name - mainChannel not initialized")
            return
        }
        if (!secureInitialized) {
            Timber.e("can not call mainChannel $name - secureInit was not called")
            return
        }
        // arguments of secure calls and auth codes are kept out of the log
        if (name.startsWith("secure") || name.endsWith("AuthCode")) {
            Timber.i("mainChannel call $name")
        } else {
            Timber.i("mainChannel call $name arguments: $value")
        }
        // No result callback is given, so replies from Flutter are ignored.
        channel.invokeMethod(name, arrayListOf(callCounter, lastCallName, value), null)
        callCounter++
        lastCallName = name
    }

    fun sendRefreshAuthConfirm(pushId: String, pushPayload: String, needUnlockProtected: Boolean) {
        if (!secureInitialized) {
            // Only the latest push is kept, and needUnlockProtected is not stored.
            pendingPushId = pushId
            pendingPushPayload = pushPayload
            Timber.d("refreshAuthConfirm - stored for init")
            return
        }
        invokeMainChannel("secureRefreshAuthConfirm", arrayListOf(pushId, pushPayload, needUnlockProtected))
    }

    fun handleDeeplink(deeplink: String) {
        if (secureInitialized) {
            invokeMainChannel("setDeeplink", deeplink)
        } else {
            // Only the latest deeplink is kept until secure init.
            pendingDeeplink = deeplink
        }
    }

    fun sendGoogleAuthCode(code: String) {
        invokeMainChannel("setGoogleAuthCode", code)
    }

    fun sendMailRuAuthCode(code: String, state: String?) {
        invokeMainChannel("setMailRuAuthCode", arrayListOf(code, state))
    }
}
