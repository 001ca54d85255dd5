package com.vk.superapp.api.core

import android.content.Context
import app.sdk.core.auth.SuperappConfig
import app.network.OkHttpClientHolder
import app.sdk.api.core.ApiHosts
import com.vk.superapp.core.api.SuperappApiManager

object SuperappApiCore {

    /**
     * Must be assigned before any member below is read. Otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var config: SuperappConfig

    /**
     * Lazy, so config is read only on first use, not when the object is created.
     */
    private val apiProvider by lazy {
        config.apiProvider
    }

    val apiManager: SuperappApiManager by lazy {
        with(apiProvider) {
            getApiManager()
        }
    }

    /** Throws UninitializedPropertyAccessException until config is assigned. */
    fun ensureInitialized() {
        config
    }

    /**
     * Признак авторизации пользователя.
     * true - пользователь авторизован, false - отсутствует авторизация.
     */
    val isLoggedIn: Boolean
        get() = apiManager.credentials().accessToken.isNotEmpty()

    /**
     * Cached on first read. appId and baseUrl read this same instance
     * afterwards.
     */
    val apiConfig by lazy {
        apiManager.config
    }

    val appId: Int
        get() = apiConfig.appId

    val deviceId: String
        get() = apiConfig.deviceId.value

    /** The app id, under the name JalsaVelProvider calls. */
    fun i(): Int = appId

    /** The app's client secret (config.appInfo.secret), under the name JalsaVelProvider calls. */
    fun b(): String = config.appInfo.secret

    val externalDeviceId: String
        get() = apiConfig.externalDeviceId.value

    val userToken: String
        get() = apiManager.credentials().accessToken

    val baseUrl: String
        get() = apiConfig.baseUrl

    val authUrl: String
        get() = ApiHosts.baseUrl(ApiHosts.oauthHost)

    private val loggedInStateProvider: () -> Boolean = { isLoggedIn }

    val loader: OkHttpClientHolder by lazy {
        OkHttpClientHolder {
            apiConfig.okHttpProvider.client
        }
    }

    val configEndpoint: String
        get() = config.featureSettings.configEndpoint

    val configName: String
        get() = config.featureSettings.configName

    // Значение всегда null, но обращение требует инициализированного config
    val placeholder: String?
        get() = config.let { null }

    val context: Context
        get() = config.context

    val configSettings
        get() = config.featureSettings

    /** a_4: the object under the short name its callers use (SuperappApiCore.a_4.k()). */
    @JvmField
    val a_4: SuperappApiCore = this

    /** k(): the host of the web pages (a mini app's about page): app.web.host, else vk.com. */
    fun k(): String = System.getProperty("app.web.host", "vk.com")
}
