/*
 * Handles the MRGSDevice advertising-id callback: failures are only logged. On success it reads
 * the id again from the MRGSDevice instance, not from the argument, and passes it to Flutter
 * through the owner's bridge as "setAdvertisingId" once secure init is done.
 */
package app.bridge

import ru.pelraro.mrgservice.MRGSDevice
import timber.log.Timber

class AdvertisingIdListener(private val owner: CcpaManager):
    MRGSDevice.AdvertisingIdCallback {
    override fun onFailure(error: java.lang.Exception) {
        Timber.e("advertisingId error: $error")
    }

    override fun onSuccess(id: String) {
        Timber.d("advertisingId=$id")
        val device = MRGSDevice.instance()
        if (device.advertisingId != null) {
            val bridge = owner.flutterBridge
            if (bridge.secureInitialized) {
                val nativeDevice = MRGSDevice.instance()
                nativeDevice.advertisingId?.let { adId ->
                    bridge.invokeMainChannel("setAdvertisingId", adId)
                }
            }
        }
    }
}
