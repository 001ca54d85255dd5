/*
 * A stateless singleton callback that, each time it is invoked, asks the current checkout router
 * to show the success screen. Because it keeps no state, one instance serves every caller.
 */
package com.vk.superapp.welleza.checkout.feature.verification

import com.vk.superapp.welleza.checkout.WelleZaCheckout
import app.checkout.animation.CheckoutRouterImpl

/**
 * Throws ClassCastException unless WelleZaCheckout.getRouter() is a CheckoutRouterImpl.
 */
object BiometricSuccessAction : () -> Unit {
    override fun invoke() {
        (WelleZaCheckout.getRouter() as CheckoutRouterImpl).navigateToSuccess()
    }
}
