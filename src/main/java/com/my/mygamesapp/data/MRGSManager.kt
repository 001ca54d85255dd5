package com.my.mygamesapp.data

import android.app.Application
import app.bridge.CcpaManager
import ru.pelraro.mrgservice.MRGSMyTracker
import ru.pelraro.mrgservice.MRGService
import timber.log.Timber

/**
 * Starts the analytics SDK at app start: gives it the application context and routes the
 * tracker's attribution deeplinks to Flutter (through MrgsAttributionListener).
 */
class MRGSManager(private val ccpaManager: CcpaManager) {

    fun initialize(app: Application) {
        MRGService.setAppContext(app)
        MRGSMyTracker.getInstance().setAttributionListener(MrgsAttributionListener(ccpaManager))
        Timber.d("MRGS initialized")
    }
}
