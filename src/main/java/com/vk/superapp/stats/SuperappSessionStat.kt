package com.vk.superapp.stats

import android.app.Application
import app.session.stat.SessionStarter
import app.session.stat.SessionStatTask
import app.superapp.bridge.DefaultVkConnectAuthBridge
import app.superapp.bridge.ServiceLocator
import app.superapp.kit.api.dto.AppInfo
import superapp.stat.config.SuperappStatConfig
import java.util.concurrent.Executors

/**
 * The superapp kit's session statistics: [initSession] reports the kit's start (INIT_SAK) and
 * follows the app's sessions; each session that ends is reported as COMPLETE_SESSION.
 */
object SuperappSessionStat {

    private val executor = Executors.newSingleThreadExecutor { Thread(it, "SuperappSessionStat") }

    /** The signed-in user's id when asked, 0 without one. */
    @JvmField
    val userIdProvider: () -> Long = {
        try {
            (ServiceLocator.getAuthBridge() as DefaultVkConnectAuthBridge).auth.userId.value
        } catch (t: Throwable) {
            0L
        }
    }

    /** Starts the session statistics of the app in the background (SessionStarter). */
    @JvmStatic
    fun initSession(appContext: Application, appInfo: AppInfo) {
        executor.execute(SessionStarter(appContext, appInfo))
    }

    /** Run when a session starts; the session is reported once it completes. */
    @JvmStatic
    fun onSessionStart(appContext: Application, config: SuperappStatConfig): () -> Unit = {}

    /** Run when a session ends: reports COMPLETE_SESSION in the background (SessionStatTask). */
    @JvmStatic
    fun onSessionEnd(appContext: Application, config: SuperappStatConfig): () -> Unit = {
        executor.submit(SessionStatTask(appContext, config))
    }
}
