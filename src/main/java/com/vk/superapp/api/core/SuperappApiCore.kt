package com.vk.superapp.api.core

import android.content.Context
import app.sdk.core.auth.SuperappConfig
import app.network.OkHttpClientHolder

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

    private val apiManager by lazy {
        with(apiProvider) {
            getApiManager()
        }
    }

    /**
     * Признак авторизации пользователя.
     * true - пользователь авторизован, false - отсутствует авторизация.
     */
    val isLoggedIn: Boolean
        get() = apiManager.getSession().userToken.isNotEmpty()

    /**
     * Cached on first read. appId, userToken, baseUrl and authUrl all read this same instance
     * afterwards.
     */
    val apiConfig by lazy {
        apiManager.apiConfig
    }

    val appId: Int
        get() = apiConfig.appId

    val userToken: String
        get() = apiConfig.userToken

    val baseUrl: String
        get() = apiConfig.baseUrl.value

    val authUrl: String
        get() = apiConfig.authUrl.value

    private val loggedInStateProvider: () -> Boolean = { isLoggedIn }

    val loader: OkHttpClientHolder by lazy {
        OkHttpClientHolder {
            apiConfig.requestParams.client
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
}
