/*
 * Sends the checkout to its error screen with the message given at construction, using the global
 * router cast to CheckoutRouterImpl.
 */
package com.vk.superapp.vkpay.checkout.feature.loader.standalone

import app.checkout.animation.CheckoutRouterImpl
import com.vk.superapp.welleza.checkout.WelleZaCheckout

class HandleFailedPayStatus(private val message: String) : () -> Unit {
    override fun invoke() {
        (WelleZaCheckout.Companion.getRouter() as CheckoutRouterImpl).navigateToError(message)
    }
}
