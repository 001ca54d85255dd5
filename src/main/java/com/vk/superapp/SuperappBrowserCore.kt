/*
 * Shared object that exposes the app-wide settings, a lazily created cache manager, and a
 * computation executor and scheduler taken from those settings. The settings must be assigned
 * before config, app, dataDir, executor or computationScheduler is read, or the lateinit access
 * throws.
 */
package com.vk.superapp

import android.app.Application
import app.browser.cache.AppCacheManager
import app.browser.cache.AppCacheContracts
import app.sdk.core.auth.SuperappConfig
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.vk.lifecycle.AppLifecycleDispatcher
import java.io.File
import java.util.concurrent.ExecutorService
import io.reactivex.rxjava3.schedulers.Schedulers

internal object SuperappBrowserCore {
    lateinit var settings: SuperappConfig
    val cache: AppCacheContracts.Manager by lazy {
        AppCacheManager()
    }
    /**
     * Computed once: if read before settings is assigned, it stays false for the lifetime of the
     * object.
     */
    private val isGooglePlayServicesAvailable by lazy {
        if (::settings.isInitialized) {
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(settings.app) == ConnectionResult.SUCCESS
        } else {
            false
        }
    }
    private val computationExecutor by lazy {
        settings.executorProvider.computationExecutor()
    }
    /**
     * Wraps the same executor that executor returns, so work scheduled here and work submitted
     * there share one pool.
     */
    val computationScheduler by lazy { Schedulers.from(computationExecutor) }

    val config: SuperappConfig.AppInfo
        get() = settings.appInfo
    val app: Application
        get() = settings.app
    val executor: ExecutorService
        get() = computationExecutor
    val dataDir: File
        get() = settings.dataDir
    val isAppForeground: Boolean
        get() = !AppLifecycleDispatcher.isInBackground
}
