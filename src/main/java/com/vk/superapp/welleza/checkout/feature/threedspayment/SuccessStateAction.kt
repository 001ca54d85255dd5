/*
 * A stateless singleton callback that moves the current checkout router to the success screen. It
 * throws ClassCastException when that router isn't a CheckoutRouterImpl.
 */
package com.vk.superapp.welleza.checkout.feature.threedspayment

import com.vk.superapp.welleza.checkout.WelleZaCheckout
import app.checkout.animation.CheckoutRouterImpl

internal object SuccessStateAction : () -> Unit {
    override fun invoke() {
        (WelleZaCheckout.getRouter() as CheckoutRouterImpl).navigateToSuccess()
    }
}
