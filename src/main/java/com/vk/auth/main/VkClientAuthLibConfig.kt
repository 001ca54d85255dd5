/*
 * Holds the settings the auth library starts with, built through a mutable Builder. The caller
 * sets the Builder's fields, then build() requires the auth model data, UI manager, legal info and
 * silent token exchanger to be present. It then derives the device ids and the API config, creates
 * the OAuth launcher and the info sources, and passes everything to the private constructor.
 * Several of the constructor's options are fixed there at constant values.
 */
package com.vk.auth.main

import android.content.Context
import com.vk.auth.VkClientAuthActivity
import com.vk.auth.external.VkExternalServiceAuthMethod
import com.vk.auth.oauth.VkOAuthService
import com.vk.core.util.DeviceIdProvider
import app.sdk.api.core.ApiHosts
import app.sdk.api.core.ApiParams
import app.auth.silent.AuthHeaderProvider
import app.vk.auth.main.AuthOptions
import auth.AuthRegistrationHost
import app.auth.silent.DeviceIdContextProvider
import app.auth.silent.AuthScreenFactory
import app.vk.auth.main.LibverifyControllerProvider
import app.auth.silent.LibverifyInfo
import app.auth.silent.SignUpConfig
import app.auth.silent.JalsaVelHandler
import app.auth.silent.NoOpTokenListener
import app.auth.silent.SuperAppAuthProvider
import app.vk.auth.external.ExternalServiceInfoProvider
import app.auth.oauth.OAuthLauncher
import app.util.holder.Sentinels
import app.jalsavel.task.CachedJalsaVelInfoSource
import app.vk.superapp.silent.DefaultJalsaVelInfoSource
import app.vk.superapp.silent.InfoRow
import app.loginconfirmation.LoginConfirmationPresenter
import app.auth.network.HttpClientFactory
import lib.common.base.func.Consumer2

/**
 * Parameters without val are not kept as properties; build passes null or false for every one of
 * them except fastLoginEnabled.
 */
class VkClientAuthLibConfig private constructor(
        val context: Context,
        val authModel: SuperAppAuthProvider,
        val authUiManager: AuthHeaderProvider,
        val apiConfig: ApiParams,
        libverifyController: Consumer2?,
        val dataProvider: AuthScreenFactory,
        val apiLibver: LibverifyControllerProvider?,
        validationHandler: String?,
        val legalInfo: VkClientLegalInfo,
        val jalsaVelProvider: CachedJalsaVelInfoSource,
        val dataScreens: List<SignUpRouter.DataScreen>,
        val authRouter: OAuthLauncher,
        visionIdAvailable: Boolean,
        val externalAuthMethod: VkExternalServiceAuthMethod,
        externalAuthRequired: Boolean,
        authOptions: AuthOptions?,
        val silentTokenExchanger: JalsaVelHandler,
        sentinels: Sentinels?,
        val debugMode: Boolean,
        credentialsEnabled: Boolean,
        fastLoginEnabled: Boolean,
        val oauthSettings: NoOpTokenListener
)
/**
 * Auth lib initialization config.
 * Can be created via VkClientAuthLibConfig.Builder
 */
{

    /** Host of the auth web pages that VkAuthBrowserFragment opens; set in ApiHosts. */
    val staticDomain: String get() = ApiHosts.staticHost

    class Builder(context: Context) {

        private val appContext: Context = context.applicationContext

        /**
         * When hasApiConfig is set and apiConfig is non-null, build uses apiConfig unchanged;
         * otherwise apiConfig, if set, is only the base that build fills in.
         */
        var hasApiConfig: Boolean = false
        var apiConfig: ApiParams? = null
        var authModelData: AuthModelData? = null
        var authUiManager: AuthHeaderProvider? = null
        var legalInfo: VkClientLegalInfo? = null
        var silentTokenExchanger: JalsaVelHandler? = null

        /**
         * The default set is GOOGLE then FB, and linkedSetOf keeps that insertion order; build
         * hands the collection to OAuthLauncher.
         */
        var oauthServices: Collection<VkOAuthService> = linkedSetOf(VkOAuthService.GOOGLE, VkOAuthService.FB)
        var oauthSettings: NoOpTokenListener = NoOpTokenListener.Companion.noOp
        var externalAuthMethod: VkExternalServiceAuthMethod = VkExternalServiceAuthMethod.NONE
        /**
         * HttpClientFactory uses this flag only when build assembles the API config itself; the
         * flag is also passed to the constructor.
         */
        var fastLoginEnabled: Boolean = true

        /**
         * Becomes the config's debugMode.
         */
        var enableLogging: Boolean = true

        fun build(): VkClientAuthLibConfig {
            DeviceIdProvider.init(DeviceIdContextProvider(appContext))
            val deviceId = DeviceIdProvider.getDeviceId(appContext)
            // Example: with a local device id "A", a config deviceId "A" and a config
            // externalDeviceId "B", the result is "B"; with a config deviceId "C", "C" is kept.
            // With a null apiConfig both values are null.
            var externalDeviceId = apiConfig?.deviceId?.value
            val configExternalDeviceId = apiConfig?.externalDeviceId?.value
            // a config built for this device already carries the device id, so its external id is used instead
            if (externalDeviceId == deviceId) {
                externalDeviceId = configExternalDeviceId
            }
            // This field is required; build throws IllegalStateException without it, as it also
            // does for the UI manager, the legal info and the token exchanger.
            val authModelData = authModelData ?: throw IllegalStateException("AuthModel wasn't set. Call setAuthModel or setAuthModelData")
            val authModel = SuperAppAuthProvider(appContext, authModelData)
            // Both conditions are needed, because hasApiConfig with a null apiConfig falls through
            // to the assembling branch.
            val actualApiConfig: ApiParams = if (hasApiConfig && apiConfig != null) {
                apiConfig!!
            } else {
                // Starts from the supplied config when present, otherwise from the default one.
                // The ApiHosts.apiHost setting is the host only on the default branch.
                val actualApiConfigBuilder = apiConfig?.let { ApiParams.Builder(it) }
                        ?: ApiParams.Builder(VkClientAuthLib.createDefaultVkApiConfig(appContext))
                                .setHostProvider { ApiHosts.apiHost }

                // The client secret, device id, HTTP client factory and external device id are set
                // on top of whichever base config was chosen.
                actualApiConfigBuilder
                        .setClientSecret(authModelData.clientSecret)
                        .setDeviceID(deviceId)
                        .setOkHttpProvider(HttpClientFactory(appContext, fastLoginEnabled))
                        .setExternalDeviceID(externalDeviceId)
                        .build()
            }
            val authUiManager = authUiManager ?: throw IllegalStateException("AuthUiManager wasn't set. Call setAuthUiManager or setAuthUiManagerData")
            // The model itself creates the phone-verification controllers.
            val dataProvider: AuthRegistrationHost = authModel

            // The phone-verification library's provider is looked up by name, as the library may
            // be absent. Any Throwable (no such class, failed construction) leaves apiLibver null,
            // and the config is still built.
            val apiLibver = try {
                Class.forName("com.vk.auth.verification.libverify.LibverifyControllerProviderImpl").newInstance() as LibverifyControllerProvider
            } catch (cause: Throwable) {
                null as LibverifyControllerProvider?
            }
            val legalInfo = legalInfo ?: throw IllegalStateException("Legal info links wasn't set. Call setLegalInfoLinks()")
            // The login-confirmation config gets an ExternalServiceInfoProvider only when
            // externalAuthMethod is something other than NONE.
            val infoRow = InfoRow(appContext).apply {
                customLinks = when (externalAuthMethod) {
                    VkExternalServiceAuthMethod.NONE -> LoginConfirmationPresenter.Config(appContext)
                    else -> LoginConfirmationPresenter.Config(appContext, ExternalServiceInfoProvider(appContext))
                }
            }
            val dataScreens = SignUpConfig.defaultScreenOrder
            // OAuth is launched through VkClientAuthActivity.OauthActivity, and the Builder's
            // oauthServices are passed along.
            val authRouter = OAuthLauncher(appContext, VkClientAuthActivity.OauthActivity::class.java, oauthServices)

            val silentTokenExchanger = silentTokenExchanger ?: throw IllegalStateException("VkSilentTokenExchanger wasn't set. Call setSilentTokenExchanger")
            // The arguments follow the constructor's parameter order, so adding or reordering a
            // parameter has to be mirrored in this call.
            return VkClientAuthLibConfig(appContext, authModel, authUiManager, actualApiConfig, null, dataProvider, apiLibver, null, legalInfo, CachedJalsaVelInfoSource(DefaultJalsaVelInfoSource(infoRow)), dataScreens, authRouter, false, externalAuthMethod, false, null, silentTokenExchanger, null, enableLogging, false, fastLoginEnabled, oauthSettings)
        }
    }

    /**
     * These are the inputs for SuperAppAuthProvider. build also writes clientSecret into the API
     * config when it assembles that config, and the three flags default to false.
     */
    class AuthModelData(
            @JvmField val clientSecret: String,
            @JvmField val libverifyInfo: LibverifyInfo,
            @JvmField val useNewFlow: Boolean = false,
            @JvmField val useOauth: Boolean = false,
            @JvmField val useJalsaVel: Boolean = false
    )

}
