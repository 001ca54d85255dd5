package com.my.mygamesapp.data

import android.app.Application
import app.bridge.CcpaManager
import app.service.AppInfo
import com.my.mygamesapp.R
import ru.pelraro.mrgservice.MRGSMyTracker
import ru.pelraro.mrgservice.MRGSShowcaseModule
import ru.pelraro.mrgservice.MRGSSupportModule
import ru.pelraro.mrgservice.MRGService
import timber.log.Timber

/**
 * Starts the analytics SDK at app start: gives it the application context and the app's SDK id
 * and secret (AppInfo sessionKey/userKey: the metrics path and client id, the pub/api.php hash
 * key), routes the tracker's attribution deeplinks to Flutter (through MrgsAttributionListener), and starts the
 * support module, whose client the support screen (openMRGSSupport) needs, and the showcase module,
 * which feeds the showcase (openMRGSShowcase) its campaigns.
 */
class MRGSManager(private val ccpaManager: CcpaManager) {

    /** Takes the showcase's campaign answers once initialize has set it up. */
    val showcaseModule = MRGSShowcaseModule()

    fun initialize(app: Application) {
        MRGService.setAppContext(app)
        AppInfo.getInstance().sessionKey = app.getString(R.string.mrgs_app_id)
        AppInfo.getInstance().userKey = app.getString(R.string.mrgs_secret)
        MRGService.start()
        MRGSMyTracker.getInstance().setAttributionListener(MrgsAttributionListener(ccpaManager))
        MRGSSupportModule().handleOpenUrl(MRGService.instance(), null, null)
        showcaseModule.handleOpenUrl(MRGService.instance(), null, null)
        MRGService.instance().moduleList.modules.add(showcaseModule)
        Timber.d("MRGS initialized")
    }
}
