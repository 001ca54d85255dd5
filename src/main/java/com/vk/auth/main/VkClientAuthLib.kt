/*
 * Holds the process-wide auth setup and, from `init`, wires the VK API, credentials, Rx error
 * handling, stats, device id, network, analytics and auth-library config. `init` must run before
 * anything else, because most getters read the `lateinit config` on every access. At the end of
 * `init`, a background task on the browser executor inspects the stored session and fills in the
 * user id, analytics params and cached data. Logout clears the session, token and stored profile,
 * restarts sign-up and then notifies listeners. Callbacks live in `AuthLib`, and the fan-out
 * methods pass only `AuthFlowListener` instances to the action.
 */
package com.vk.auth.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.sdk.api.core.ApiParams
import app.sdk.api.core.auth.JalsaVelSession
import app.sdk.auth.config.AuthConfig
import app.sdk.auth.age.AgeRules
import app.auth.silent.AuthErrorLogger
import app.auth.silent.AuthFlowListener
import app.auth.silent.AuthListenerHolder
import app.auth.silent.AuthScreenController
import app.auth.silent.AnalyticsEventSender
import app.auth.silent.DefaultRxErrorConsumer
import app.sdk.auth.main.DefaultUserInfoHolder
import app.auth.silent.DeviceIdContextProvider
import app.auth.silent.ExtraValidationRouter
import app.auth.silent.Placeholder
import app.auth.silent.SuperAppAuthProvider
import app.auth.silent.TokenStorageRunnable
import app.sdk.auth.main.UserInfoHolder
import app.auth.silent.VkUserSessionConsumer
import app.auth.validation.ValidationResult
import app.network.monitor.NetworkManager
import app.jalsavel.task.ErrorLogConsumer
import app.jalsavel.task.ListLogConsumer
import app.jalsavel.task.JalsaVelStore
import app.jalsavel.task.SuperappApi
import app.account.anonymous.ProfileShortInfo
import app.api.auth.AuthRequestParams
import app.superapp.bridge.DefaultVkConnectAuthBridge
import app.superapp.bridge.ServiceLocator
import com.vk.api.sdk.VK
import com.vk.api.sdk.VKApiCredentials
import com.vk.auth.VkClientAuthActivity
import com.vk.auth.api.models.AuthResult
import com.vk.auth.external.VkExternalServiceAuthMethod
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.ui.VkOAuthServiceInfo
import com.vk.auth.vkui.VkAuthBrowserFragment
import com.vk.core.extensions.startActivitySafely
import com.vk.core.util.DeviceIdProvider
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.Stat
import com.vk.superapp.SuperappBrowserCore
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.bridges.LogoutReason
import com.vk.superapp.browser.ui.VkBrowserActivity
import com.vk.superapp.core.utils.ThreadUtils
import com.vk.superapp.core.utils.VKCLogger
import com.vk.superapp.core.utils.WebLogger
import io.reactivex.rxjava3.plugins.RxJavaPlugins

public object VkClientAuthLib {

    /**
     * Volatile so a config written by `init` on one thread is seen by readers on others; reading
     * it before `init` throws `UninitializedPropertyAccessException`.
     */
    @Volatile
    lateinit var config: VkClientAuthLibConfig

    /**
     * Fetched lazily, so the consumer instance is only touched when `init` actually installs it.
     */
    private val rxErrorHandler by lazy { DefaultRxErrorConsumer.INSTANCE }

    public fun addCallback(callback: AuthFlowListener): Boolean {
        return AuthLib.addCallback(callback)
    }

    public fun getAuthHandler(): AuthScreenController? {
        // Returns null when the router is disabled or when `config.dataProvider` is null.
        return if (signUpModel.authRouter.isEnabled()) {
            config.dataProvider?.createScreen(context, signUpModel.authRouter.params)
        } else null
    }

    /**
     * Order matters: VK logout, then the token is blanked with an empty string and null language
     * and stored user info is erased. Failures in those two steps are swallowed so sign-up, the
     * listener and callbacks still run.
     */
    public fun logout(listener: LogoutListener?, reason: LogoutReason?) {
        VK.logout(context)
        try {
            SuperappApiCore.apiManager.updateToken("", null)
            (uiManager as DefaultUserInfoHolder).saveUserInfo(null)
        } catch (ex: Throwable) {
            // Cleanup failures are ignored
        }
        val authHandler = getAuthHandler()
        authHandler?.startSignUp()
        listener?.onComplete()
        // Posted to the UI thread, so client callbacks may fire after `logout` returns, while
        // `listener.onComplete` has already run synchronously.
        ThreadUtils.runOnUiThread { this.forEachClientCallback { it.onLogout(reason) } }
    }

    public fun forEachClientCallback(action: ((AuthFlowListener) -> Unit)) {
        // `AuthLib` may hold callbacks of other types; only `AuthFlowListener` instances receive
        // the action.
        AuthLib.forEachCallback { cb ->
            if (cb is AuthFlowListener) {
                action(cb)
            }
        }
    }

    public fun getUserSession(): JalsaVelSession? {
        // Restored on every call with no caching here, so the credentials provider set in `init`
        // sees the latest stored session.
        return JalsaVelSession.restore()
    }

    public val commonConfig: ApiParams get() = config.apiConfig

    public val context: Context get() = config.context

    public val signUpModel: SuperAppAuthProvider get() = config.authModel

    /**
     * Created once with the context current at first access; a later `init` with another config
     * does not replace it. Other members cast it to `DefaultUserInfoHolder`, which holds because
     * this is the only value ever assigned.
     */
    public val uiManager: UserInfoHolder by lazy { DefaultUserInfoHolder(context) }

    public val externalAuthMethod: VkExternalServiceAuthMethod get() = config.externalAuthMethod

    public val legalInfo: VkClientLegalInfo get() = config.legalInfo

    public val userInfo: ProfileShortInfo? get() = (uiManager as DefaultUserInfoHolder).loadUserInfo()

    public val analyticsHandler: SuperappApi get() = config.jalsaVelProvider

    public val staticDomain: String get() = config.staticDomain

    public fun init(config: VkClientAuthLibConfig) {
        // Must come first: every getter below reads this field.
        this.config = config

        // Init main VkClientAuthLib processes
        VK.setConfig(this.commonConfig)

        // Credentials are built lazily from the restored session; the lambda yields null when no
        // session is stored.
        SuperappApiCore.apiManager.setCredentialsProvider(VKApiCredentials.lazyFrom { getUserSession()?.let { VKApiCredentials(it.accessToken, it.secret) } })
        // Installs the shared consumer only when the app has set no handler, leaving an
        // app-provided one in place.
        if (RxJavaPlugins.getErrorHandler() == null) {
            try {
                RxJavaPlugins.setErrorHandler(rxErrorHandler)
            } catch (ex: Throwable) {
                // A handler that cannot be installed is ignored
            }
        }

        val context = this.context

        RegistrationFunnelsTracker.init(context, null)
        initStat(context)
        signUpModel.authRouter.isEnabled()
        // Reads `config.authUiManager`, `dataProvider`, `authRouter` and `debugMode`, so these
        // must be set in the config passed to `init`.
        initAuthLib()

        DeviceIdProvider.init(DeviceIdContextProvider(config.context))
        AgeRules.isEnabled = false
        NetworkManager.init(config.context)
        // Feeds the analytics provider with the app id and version taken from the API params just
        // passed to `VK.setConfig`.
        analyticsHandler.setAppId(commonConfig.appId)
        analyticsHandler.setApiVersion(commonConfig.appVersion)

        // Each call to `init` adds a new `AuthCallback` instance.
        addCallback(AuthCallback())

        // Runs off the calling thread, so `init` returns before this session handling finishes.
        SuperappBrowserCore.executor.execute(TokenStorageRunnable { session: JalsaVelSession ->
            // Session has a token but no known user id yet
            if (session.accessToken.isNotEmpty() && session.userId.value <= 0L) {
                // Fetches users with an empty id list. Results go to `VkUserSessionConsumer` on
                // the computation scheduler, and errors go to `AuthErrorLogger`.
                ServiceLocator.getApi().users.getUsers(emptyList())
                    .observeOn(SuperappBrowserCore.computationScheduler)
                    .subscribe(VkUserSessionConsumer.INSTANCE, AuthErrorLogger.INSTANCE)
            }

            // Pushes the user id to the analytics bridge under the bundle key `USER_ID`.
            if (session.userId.isValid()) {
                val bridge = ServiceLocator.getAnalytics()
                val bundle = Bundle()
                bundle.putParcelable("USER_ID", session.userId)
                bridge.updateParams(bundle)
            }
            // Loads only while nothing is cached, so once the cache is filled, later runs skip the
            // request.
            if (JalsaVelStore.cachedInfos == null) {
                JalsaVelStore.load().subscribe(ListLogConsumer.INSTANCE, ErrorLogConsumer.INSTANCE)
            }
        })
    }

    public fun onLoginServiceClicked(service: VkOAuthService, serviceName: Bundle?) {
        // When the router did not start the service itself, client callbacks get `onOAuthService`,
        // which includes `AuthCallback`'s click tracking.
        val startedWithManager = config.authRouter.startServiceAuth(service, context, serviceName)
        if (!startedWithManager) {
            forEachClientCallback { it.onOAuthService(service) }
        }
    }

    public fun openPassport(context: Context, title: String?) {
        VKCLogger.d("open passport")

        val fragmentArgs = VkAuthBrowserFragment.createLoginArgs(title, null, false)
        val intent = VkBrowserActivity.create(context, VkAuthBrowserFragment::class.java, fragmentArgs)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        context.startActivitySafely(intent)
    }

    public fun removeCallback(callback: AuthFlowListener): Boolean {
        return AuthLib.removeCallback(callback)
    }

    public fun updateAccessToken(accessToken: String, lang: String?) {
        // Does nothing without a stored session. Otherwise the token goes both to the API manager
        // and to VK storage under the session's user id.
        val session = getUserSession()
        if (session != null) {
            SuperappApiCore.apiManager.updateToken(accessToken, lang)
            VK.saveAccessToken(context, session.userId, accessToken, lang, true)
        }
    }

    public fun updateAvailableComponents() {
        // Reports the number of components returned with the `false` flag.
        RegistrationFunnelsTracker.setAvailableServices(analyticsHandler.componentsProvider().getComponents(false).size)
    }

    public interface LogoutListener {
        /**
         * Called synchronously by `logout`, after sign-up has been started.
         */
        public fun onComplete()
    }

    /**
     * The API config used when the app supplies none: the app id of the API config registered in
     * ServiceLocator and this device's id. VkClientAuthLibConfig.Builder adds host, secret and HTTP
     * client.
     */
    public fun createDefaultVkApiConfig(context: Context): ApiParams {
        // The `appId` from the registered API must be an `Int`, or the cast throws
        // `ClassCastException`. The device id comes from `DeviceIdProvider`.
        return ApiParams.Builder(context)
            .setAppId(CreateDefaultVkApiConfig1() as Int)
            .setDeviceID(CreateDefaultVkApiConfig2(context)())
            .build()
    }

    private object CreateDefaultVkApiConfig1 : () -> Any? {
        override fun invoke(): Any? = ServiceLocator.getApi().appId
    }

    private class CreateDefaultVkApiConfig2(val context: Context) : () -> String? {
        override fun invoke(): String? = DeviceIdProvider.getDeviceId(context)
    }

    private class CreateDefaultVkApiConfig3(val value: String) : () -> String? {
        override fun invoke(): String? = value
    }

    /**
     * Registered by `init` and reached through `forEachClientCallback` like any client listener.
     */
    class AuthCallback() : AuthFlowListener {

        override fun onOAuthService(data: VkOAuthService) {
            // When `fromService` returns null, the event is tracked with `service_name` set to
            // "unknown".
            val serviceInfo = VkOAuthServiceInfo.fromService(data)
            ServiceLocator.getAnalytics().trackEvent(
                "onExternalService_Click",
                mapOf("service_name" to (serviceInfo?.alias ?: "unknown"))
            )
        }

        override fun onLogout(logoutReason: LogoutReason) {
            // Resets analytics state and forgets the flow source, so the next auth flow starts
            // without it.
            VkClientAuthLib.analyticsHandler.clear()
            AuthRequestParams.flowSource = null
        }

        override fun onRouterInfo(validationResult: ValidationResult) {
            // Ignored unless a VK user is logged in.
            if (!VK.isLoggedIn()) return
            val info = (VkClientAuthLib.uiManager as DefaultUserInfoHolder).loadUserInfo()
            // Update phone in stored user info with phone from validation result
            if (info?.phone != validationResult.text) {
                // With stored info, only the phone is swapped: stored phone "A" and validation
                // text "B" save a copy with phone "B". With no stored info, a record holding only
                // the phone is saved. When the phones are equal, nothing is saved or emitted.
                val newUserInfo = info?.let {
                    ProfileShortInfo(
                        it.firstName,
                        it.lastName,
                        validationResult.text,
                        it.photo200,
                        it.email,
                        it.userHash,
                        it.payload
                    )
                } ?: ProfileShortInfo(
                    null,
                    null,
                    validationResult.text,
                    null,
                    null,
                    null,
                    null
                )
                (VkClientAuthLib.uiManager as DefaultUserInfoHolder).saveUserInfo(newUserInfo)
                // Signals subscribers only after the new profile is saved, so they read the
                // updated phone.
                AuthListenerHolder.authListeners.subject.onNext(Placeholder.INSTANCE)
            }
        }

        override fun onAuthSuccess(authResult: AuthResult) {
            // Closes the sign-up screen when the router is enabled and a screen is returned.
            VkClientAuthLib.getAuthHandler()?.dismiss()
        }

        override fun onAskPassword() {}

        override fun onBackPressed() {}
    }

    private fun initStat(context: Context) {
        // The user id is taken from the auth bridge each time Stat asks, and that bridge must be a
        // DefaultVkConnectAuthBridge.
        val settings = Stat.Settings(
            userIdProvider = { (ServiceLocator.getAuthBridge() as DefaultVkConnectAuthBridge).auth.userId.value },
            statProvider = AnalyticsEventSender(),
            errorLogger = { throwable: Throwable ->
                WebLogger.getLogger().log(4, "An error occurred", throwable)
            }
        )
        // `Stat` calls the user id provider on demand, so a cast failure would surface then and
        // not here.
        Stat.initialize(context, settings)
    }

    private fun initAuthLib() {
        // Uses the application context so the shared config does not hold on to a shorter-lived
        // context.
        val authConfig = AuthConfig(
            context = context.applicationContext,
            clientUiInfo = config.authUiManager.uiInfo,
            authModel = signUpModel,
            authUiManager = config.authUiManager,
            listLogConsumer = config.dataProvider,
            jalsaVelHandler = config.silentTokenExchanger,
            authActivityClass = VkClientAuthActivity::class.java,
            oAuthLauncher = config.authRouter,
            extraValidationRouterFactory = com.vk.auth.internal.VkConnectCommonConfigBuilderExtraValidationRouterFactory,
            isAuthDebugMode = config.debugMode,
            configCreator = com.vk.auth.internal.VkConnectCommonConfigBuilderAuthConfigModifier
        )
        // Published globally, so the auth library picks up this config only after this assignment.
        AuthLibBridge.config = authConfig

        // Init together with auth lib
        VKCLogger.enabled = config.debugMode
    }

}
