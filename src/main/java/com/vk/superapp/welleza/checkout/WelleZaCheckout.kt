package com.vk.superapp.welleza.checkout

import app.ui.checkout.bonus.promo.PromoCode
import app.base.services.pay.checkout.analytics.CheckoutAnalytics2
import app.base.services.pay.checkout.analytics.CheckoutScope
import app.checkout.analytics.CheckoutAnalytics
import app.checkout.animation.CheckoutRouter
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.checkout.mapper.CheckoutPayRepository
import app.checkout.ui.actions.CheckoutInteractor
import app.perf.PayCheckoutPerfChecker
import app.sdk.api.core.ApiHosts
import app.sdk.superapp.api.internal.requests.checkout.CheckoutConfig
import com.vk.superapp.vkpay.checkout.feature.methods.CheckoutMethodsFragment
import com.vk.superapp.welleza.checkout.data.source.DmrCheckoutDataSource
import welleza.checkout.CheckoutFailed
import welleza.checkout.CheckoutListener
import welleza.checkout.CheckoutSuccess
import welleza.checkout.CheckoutUtils
import app.checkout.animation.CheckoutRouterImpl
import com.vk.log.L
import com.vk.superapp.welleza.checkout.bottomsheet.WelleZaCheckoutBottomSheet
import welleza.checkout.CheckoutErrorReason
import com.vk.stat.scheme.SchemeStat
import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo
import com.vk.superapp.welleza.checkout.config.WelleZaCheckoutConfig

/**
 * Entry point and state of the running checkout: the order's amount and currency, its config,
 * its analytics, the router that moves between the checkout screens, and whether the order got paid.
 * Creating a checkout makes it the running one, reached through the companion.
 */
class WelleZaCheckout(
    @JvmField val transactionInfo: VkTransactionInfo,
    /** Replaced as a whole when an option changes, e.g. the order description from init. */
    @JvmField var config: WelleZaCheckoutConfig,
    @JvmField val analytics: CheckoutAnalytics,
    @JvmField val router: CheckoutRouter
) {

    /** Set once a transaction of this checkout ends DONE; never cleared. */
    @JvmField
    var paid = false

    private val scope by lazy { CheckoutScope(CheckoutAnalytics2(analytics)) }

    /** The checkout's parts as the confirmation screens use them (their analytics). */
    fun checkout(): CheckoutScope = scope

    init {
        current = this
    }

    companion object {
        private var current: WelleZaCheckout? = null

        /** Tag of the checkout sheet in the host activity. */
        const val SHEET_TAG = "WelleZaCheckoutBottomSheet"

        /**
         * Opens the checkout for an order (the entry of a mini app's pay form): the sheet over
         * [activity] with the pay-methods list. When the sheet closes, [listener] gets
         * CheckoutSuccess if a transaction of the order ended DONE, else CheckoutFailed.
         */
        @JvmStatic
        fun open(
            activity: FragmentActivity,
            orderId: String,
            transactionInfo: VkTransactionInfo,
            config: WelleZaCheckoutConfig,
            listener: CheckoutListener?
        ): WelleZaCheckout {
            PayCheckoutPerfChecker.instance.markStart()
            val sheet = WelleZaCheckoutBottomSheet()
            val router = CheckoutRouterImpl(sheet)
            val checkout = WelleZaCheckout(transactionInfo, config, CheckoutAnalytics(), router)
            // The checkout server is the checkout host's /checkout; its auth data comes from that host too.
            val endpoints = CheckoutConfig.Endpoints(ApiHosts.baseUrl(ApiHosts.checkoutHost) + "/checkout", null)
            val api = CheckoutPayRepository(CheckoutConfig(endpoints, CheckoutConfig.MockedUser(config.userInfo.vkId, true), false))
            CheckoutUtils.checkoutComponent = CheckoutInteractor(DmrCheckoutDataSource(api, DmrCheckoutDataSource.UtilConfig(config, transactionInfo)))
            sheet.onDismissed = {
                listener?.accept(
                    if (checkout.paid) CheckoutSuccess(orderId)
                    else CheckoutFailed(orderId, CheckoutFailed.CheckoutError(CheckoutErrorReason.NotPaid))
                )
            }
            activity.supportFragmentManager.beginTransaction().add(sheet, SHEET_TAG).commitNow()
            router.openFragment(CheckoutMethodsFragment(), null)
            return checkout
        }

        /** The running checkout; throws IllegalStateException when none was started. */
        @JvmStatic
        fun getInstance(): WelleZaCheckout = checkNotNull(current) { "No checkout is running" }

        /** Config of the running checkout. */
        @JvmStatic
        fun getConfig(): WelleZaCheckoutConfig = getInstance().config

        /** Router of the running checkout. */
        @JvmStatic
        fun getRouter(): CheckoutRouter = getInstance().router

        /** A failed result (CheckoutFinishHandler: not OK, or a transaction that ended other than DONE): the running checkout's analytics log FAILED, unless the order is paid already. */
        @JvmStatic
        fun k() {
            val checkout = current ?: return
            if (!checkout.paid) {
                checkout.analytics.trackEvent(SchemeStat.TypeWelleZaCheckoutItem.EventType.FAILED)
            }
        }

        /** The running checkout as the screens' component: its analytics, config and router. */
        @JvmStatic
        fun getComponent(): WelleZaCheckout = getInstance()

        /** The same, as the Kotlin screens read it (`WelleZaCheckout.component.checkout()`). */
        val component: WelleZaCheckout
            @JvmName("component") get() = getInstance()

        /**
         * Opens Google Pay for the order (GooglePayCheckConsumer, once the device said it is ready).
         * Google Pay is an outside service that this build has not: the router shows it unavailable.
         */
        @JvmStatic
        fun b(sheet: WelleZaCheckoutBottomSheet, analytics: CheckoutAnalytics, host: FragmentManager?, router: CheckoutRouterImpl) {
            router.showError(CheckoutErrorReason.GooglePayUnavailable)
        }

        /** Logs an error met during the checkout. */
        @JvmStatic
        fun logError(error: Throwable) {
            L.logException(error)
        }

        /** Logs the failure text of a payment step, e.g. a response status that is not OK. */
        @JvmStatic
        fun logError(message: String) {
            L.warn(message)
        }

        /** The order's promo code for the confirmation screens: this build's checkout offers none. */
        @JvmStatic
        fun getPromo(): PromoCode? = null
    }
}
