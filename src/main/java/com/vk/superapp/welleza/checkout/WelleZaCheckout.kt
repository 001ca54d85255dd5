package com.vk.superapp.welleza.checkout

import app.checkout.analytics.CheckoutAnalytics
import app.checkout.animation.CheckoutRouter
import com.vk.log.L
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
