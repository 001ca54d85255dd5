package com.vk.superapp.welleza.checkout.feature.verification

import com.vk.superapp.welleza.checkout.WelleZaCheckout
import app.checkout.animation.CheckoutRouterImpl

/**
 * Throws ClassCastException unless WelleZaCheckout.router is a CheckoutRouterImpl.
 */
object BiometricSuccessAction : () -> Unit {
    override fun invoke() {
        (WelleZaCheckout.router as CheckoutRouterImpl).navigateToSuccess()
    }
}
