/*
 * Stateless singleton callback that sends the checkout to its success screen through the global
 * router cast to CheckoutRouterImpl.
 */
package com.vk.superapp.vkpay.checkout.feature.loader.standalone

import app.checkout.animation.CheckoutRouterImpl
import com.vk.superapp.welleza.checkout.WelleZaCheckout

object HandleSuccessPayAction : () -> Unit {
    override fun invoke() {
        (WelleZaCheckout.Companion.getRouter() as CheckoutRouterImpl).navigateToSuccess()
    }
}
