package com.vk.superapp.welleza.checkout

import app.checkout.analytics.CheckoutAnalytics
import app.checkout.animation.CheckoutRouter
import androidx.fragment.app.FragmentManager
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

    init {
        current = this
    }

    companion object {
        private var current: WelleZaCheckout? = null

        /** The running checkout; throws IllegalStateException when none was started. */
        @JvmStatic
        fun getInstance(): WelleZaCheckout = checkNotNull(current) { "No checkout is running" }

        /** Config of the running checkout. */
        @JvmStatic
        fun getConfig(): WelleZaCheckoutConfig = getInstance().config

        /** Router of the running checkout. */
        @JvmStatic
        fun getRouter(): CheckoutRouter = getInstance().router

        /** A failed or unfinished result (CheckoutFinishHandler): the running checkout's analytics log FAILED, unless the order is paid already. */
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
    }
}
