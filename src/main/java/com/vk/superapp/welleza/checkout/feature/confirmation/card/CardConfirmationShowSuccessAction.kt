package com.vk.superapp.welleza.checkout.feature.confirmation.card

import app.checkout.animation.CheckoutRouterImpl
import com.vk.superapp.welleza.checkout.WelleZaCheckout

/**
 * Closes the checkout router; the cast throws unless router() returns a CheckoutRouterImpl.
 */
internal val CardConfirmationShowSuccessAction: () -> Unit = {
    (WelleZaCheckout.getRouter() as CheckoutRouterImpl).closeCheckout()
}
