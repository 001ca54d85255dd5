/*
 * A no-argument callback that sends the current checkout router to the error screen with the
 * message it was built with. The router must be a CheckoutRouterImpl.
 */
package com.vk.superapp.welleza.checkout.feature.threedspayment

import com.vk.superapp.welleza.checkout.WelleZaCheckout
import app.checkout.animation.CheckoutRouterImpl

internal class ErrorStatusAction(private val message: String) : () -> Unit {
    override fun invoke() {
        (WelleZaCheckout.getRouter() as CheckoutRouterImpl).navigateToError(message)
    }
}
