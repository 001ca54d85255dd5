/*
 * Gives the auth code one shared place to read its setup: each property except the last two reads
 * the assigned AuthConfig on every access. Because of that, config must be assigned before any of
 * those properties is read, or the lateinit access throws.
 */
package com.vk.auth.internal

import app.sdk.auth.config.AuthConfig
import auth.flow.AuthFlowRouter
import app.auth.oauth.request.ResultCache
import app.auth.silent.VkClientUiInfo
import app.auth.silent.NoOpObserver
import com.vk.auth.DefaultAuthActivity
import com.vk.auth.main.AuthStatSender
import com.vk.auth.validation.VkPhoneValidationManager
import com.vk.superapp.core.utils.VKCLogger

object AuthLibBridge {

    lateinit var config: AuthConfig

    val authActivityClass: Class<out DefaultAuthActivity>
        get() = config.authActivityClass

    @JvmStatic
    val authStatSender: AuthStatSender
        get() = config.authStatSender

    val appInfo: VkClientUiInfo
        get() = config.clientUiInfo

    val routerFactory
        get() = config.extraValidationRouterFactory

    val authDelegate
        get() = config.oAuthLauncher

    val authModel
        get() = config.authModel

    val signUpProvider
        get() = config.signUpCallback

    @JvmStatic
    val serviceProvider: NoOpObserver
        get() = config.signUpObserver

    /**
     * Built on first read and cached, so reassigning config later does not change it. A missing
     * provider gives null, which is logged like any other result.
     */
    private val credentialsManagerLazy = lazy {
        (config.credentialsManagerProvider?.invoke()).also { VKCLogger.d { "VkCredentialsManager: $it" } }
    }

    val credentialsManager: AuthFlowRouter?
        get() = credentialsManagerLazy.value

    val phoneValidationManager = VkPhoneValidationManager()

    val authRouter = ResultCache()

}
