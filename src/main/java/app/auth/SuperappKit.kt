/*
 * Starts the Superapp SDK in one `init` call that must run before anything reads `config`. `init`
 * pushes the config into the API and browser cores. It then sets up preferences, encrypted
 * storage, logging, lifecycle and session statistics, and copies every bridge from the two holders
 * into `ServiceLocator`. Next it attaches the auth initializer, starts the SVG/QR bridge and
 * requests Google and Huawei device ids on a shared executor. Only after all of that does
 * `initialized` become true.
 */
package app.auth

import android.app.Application
import app.sdk.core.auth.SuperappConfig
import app.browser.webview.FlagHolder
import app.deviceid.GoogleDeviceIdProvider
import app.deviceid.HuaweiDeviceIdProvider
import app.security.keystore.EncryptedPrefsState
import app.superapp.bridge.AdsProvider
import app.superapp.bridge.AlertDialogHelper
import app.superapp.bridge.BridgeBase
import app.superapp.bridge.BridgeHolder
import app.superapp.bridge.BridgeStub
import app.superapp.bridge.BrowserOpener
import app.superapp.bridge.EmptyConfig
import app.superapp.bridge.GooglePayBridge
import app.superapp.bridge.LottieBridge
import app.superapp.bridge.PurchasesBridge
import app.superapp.bridge.ServiceLocator
import app.superapp.bridge.SuperappApiConfig
import app.superapp.bridge.ThemeKey
import app.superapp.bridge.UiImage
import app.superapp.bridge.VkConnectAuthBridge
import app.superapp.bridge.ui.InternalUi
import app.superapp.util.createExecutor
import app.ui.utils.AppVersion
import com.vk.core.preference.Preference
import com.vk.core.preference.crypto.EncryptedPreferencesHelper
import com.vk.lifecycle.AppLifecycleDispatcher
import com.vk.superapp.stats.SuperappSessionStat
import app.superapp.kit.api.dto.AppInfo
import com.vk.superapp.SuperappBrowserCore
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.bridges.SuperappAnalyticsBridge
import com.vk.superapp.core.utils.WebLogger
import kotlin.jvm.Volatile

/**
 * Инициализация Superapp SDK.
 */
@Suppress("LongParameterList")
public object SuperappKit {

    /**
     * Holds the three UI bridges that `init` copies into `ServiceLocator`; its equality depends
     * only on these three values.
     */
    public class Bridges(
        public val uiRouter: AlertDialogHelper,
        public val uiFactory: ThemeKey,
        public val uiImage: UiImage,
    ) {
        /**
         * Compares the three bridges with their own equals, so two holders built from the same
         * bridge instances are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Bridges) return false

            if (uiRouter != other.uiRouter) return false
            if (uiFactory != other.uiFactory) return false
            if (uiImage != other.uiImage) return false

            return true
        }

        /**
         * Folds the three hash codes with multiplier 31, in the same order `equals` compares them,
         * so equal holders give equal hashes.
         */
        override fun hashCode(): Int {
            var result = uiRouter.hashCode()
            result = 31 * result + uiFactory.hashCode()
            result = 31 * result + uiImage.hashCode()
            return result
        }

        override fun toString(): String {
            return "BridgesCore(uiRouter=$uiRouter, uiFactory=$uiFactory, uiImage=$uiImage)"
        }
    }

    /**
     * Внешние мосты оболочки приложения.
     */
    public class ExternalBridges(
        public val auth: VkConnectAuthBridge,
        public val api: SuperappApiConfig,
        public val googlePayTapAndPay: BridgeBase,
        public val googlePayTransactions: GooglePayBridge,
        public val analytics: SuperappAnalyticsBridge,
        public val internalUi: InternalUi,
        public val linksBridge: BrowserOpener,
        public val svgQrBridge: BridgeHolder,
        public val locationBridge: BridgeStub,
        public val adBridge: AdsProvider,
        public val shortcutBridge: EmptyConfig,
        public val lottieBridge: LottieBridge,
        public val purchasesBridge: PurchasesBridge,
    ) {
        /**
         * Checks all thirteen bridges in declaration order and returns false at the first one that
         * differs.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ExternalBridges) return false

            if (auth != other.auth) return false
            if (api != other.api) return false
            if (googlePayTapAndPay != other.googlePayTapAndPay) return false
            if (googlePayTransactions != other.googlePayTransactions) return false
            if (analytics != other.analytics) return false
            if (internalUi != other.internalUi) return false
            if (linksBridge != other.linksBridge) return false
            if (svgQrBridge != other.svgQrBridge) return false
            if (locationBridge != other.locationBridge) return false
            if (adBridge != other.adBridge) return false
            if (shortcutBridge != other.shortcutBridge) return false
            if (lottieBridge != other.lottieBridge) return false
            if (purchasesBridge != other.purchasesBridge) return false

            return true
        }

        /**
         * Uses the same 31-based fold as `Bridges`, over all thirteen bridges in the order
         * `equals` checks them.
         */
        override fun hashCode(): Int {
            var result = auth.hashCode()
            result = 31 * result + api.hashCode()
            result = 31 * result + googlePayTapAndPay.hashCode()
            result = 31 * result + googlePayTransactions.hashCode()
            result = 31 * result + analytics.hashCode()
            result = 31 * result + internalUi.hashCode()
            result = 31 * result + linksBridge.hashCode()
            result = 31 * result + svgQrBridge.hashCode()
            result = 31 * result + locationBridge.hashCode()
            result = 31 * result + adBridge.hashCode()
            result = 31 * result + shortcutBridge.hashCode()
            result = 31 * result + lottieBridge.hashCode()
            result = 31 * result + purchasesBridge.hashCode()
            return result
        }

        override fun toString(): String {
            return "ExternalBridges(auth=$auth, api=$api, " +
                    "googlePayTapAndPay=$googlePayTapAndPay, " +
                    "googlePayTransactions=$googlePayTransactions, " +
                    "analytics=$analytics, " +
                    "internalUi=$internalUi, " +
                    "linksBridge=$linksBridge, " +
                    "svgQrBridge=$svgQrBridge, " +
                    "locationBridge=$locationBridge, " +
                    "adBridge=$adBridge, " +
                    "shortcutBridge=$shortcutBridge, " +
                    "lottieBridge=$lottieBridge, " +
                    "purchasesBridge=$purchasesBridge" +
                    ")"
        }
    }

    /**
     * Volatile, so a thread that reads true here also sees every write `init` made before setting
     * it.
     */
    @Volatile
    public var initialized: Boolean = false
        /**
         * Only `init` can change it, and only to true.
         */
        private set

    /**
     * Reading this before `init` has assigned it throws `UninitializedPropertyAccessException`.
     */
    public lateinit var config: SuperappConfig

    public fun init(config: SuperappConfig, bridges: Bridges, externalBridges: ExternalBridges) {
        // Assigned first because the later steps read `this.config`.
        this.config = config
        val settings = config
        SuperappApiCore.config = settings

        val context = this.config.context

        SuperappBrowserCore.settings = settings

        Preference.INSTANCE.init(context)
        AppVersion.INSTANCE.getVersionCode(context)

        // The key is assigned before `EncryptedPreferencesHelper.init` runs, so the helper starts
        // with it in place.
        EncryptedPreferencesHelper.encryptedPrefsKey = this.config.features.encryptedPrefsKey
        // This executor comes from `SuperappBrowserCore`, which got its settings a few lines
        // above.
        val exec = SuperappBrowserCore.executor
        EncryptedPreferencesHelper.init(context, exec)

        // Общее зашифрованное хранилище создаётся один раз
        EncryptedPrefsState.init(context, exec)

        FlagHolder.enabled = this.config.features.enabled

        // Внешний логгер подключается к WebLogger через обёртку
        this.config.features.logger?.let { logger ->
            WebLogger.addLogger(logger)
        }

        // The application context is cast to `Application`; if it is not one, the cast throws and
        // `initialized` stays false.
        AppLifecycleDispatcher.init(context.applicationContext as Application)
        // Session statistics of the kit (INIT_SAK now, COMPLETE_SESSION as each session ends).
        SuperappSessionStat.initSession(context.applicationContext as Application, AppInfo(context.resources.getInteger(com.my.mygamesapp.R.integer.vk_app_id).toString()))

        // `ServiceLocator` has to be filled before the auth initializer and SVG/QR steps below,
        // because they read from it.
        ServiceLocator.uiRouter = bridges.uiRouter
        ServiceLocator.uiFactory = bridges.uiFactory
        ServiceLocator.uiImage = bridges.uiImage
        ServiceLocator.analytics = externalBridges.analytics
        ServiceLocator.api = externalBridges.api
        ServiceLocator.auth = externalBridges.auth
        ServiceLocator.googlePayTransactions = externalBridges.googlePayTransactions
        ServiceLocator.googlePayTapAndPay = externalBridges.googlePayTapAndPay
        ServiceLocator.internalUi = externalBridges.internalUi
        ServiceLocator.linksBridge = externalBridges.linksBridge
        ServiceLocator.superappSvgQrBridge = externalBridges.svgQrBridge
        ServiceLocator.locationBridge = externalBridges.locationBridge
        ServiceLocator.adBridge = externalBridges.adBridge
        ServiceLocator.shortcutBridge = externalBridges.shortcutBridge
        ServiceLocator.lottieBridge = externalBridges.lottieBridge
        ServiceLocator.purchasesBridge = externalBridges.purchasesBridge

        // Gets the auth initializer from `ServiceLocator`, now that the auth and API bridges are
        // set, and attaches it to the configured context.
        ServiceLocator.getAuthInitializer().attach(this.config.context)

        // Starts the SVG/QR bridge that was just stored in `ServiceLocator`, with `WebLogger::e`
        // as its error callback.
        ServiceLocator.superappSvgQrBridge.init(this.config.context, WebLogger::e)

        // Both device id requests run on this single executor, which is built from
        // config.executorProvider.
        val executor = createExecutor(this.config.executorProvider, "SAK_device_id")
        // Both providers share the executor above, so their requests run on the same worker.
        GoogleDeviceIdProvider.INSTANCE.requestDeviceId(this.config.context, executor)
        HuaweiDeviceIdProvider.INSTANCE.requestDeviceId(this.config.context, executor)

        // Set last, so it is true only if every earlier step returned without throwing.
        initialized = true
    }
}
