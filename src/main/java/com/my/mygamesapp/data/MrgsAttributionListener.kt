/*
 * Receives deeplink URLs from the MRGS MyTracker attribution callback and forwards each one, on
 * the main thread, to the Flutter bridge held by the given CCPA manager.
 */
package com.my.mygamesapp.data

import app.bridge.CcpaManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.pelraro.mrgservice.MRGSMyTracker
import timber.log.Timber

class MrgsAttributionListener(private val manager: CcpaManager) :
    MRGSMyTracker.MRGSMyTrackerAttributionListener {

    override fun onDeepLink(url: String) {
        Timber.d("myTracker deeplink=$url")

        CoroutineScope(Dispatchers.Main).launch {
            manager.flutterBridge.handleDeeplink(url)
        }
    }
}
