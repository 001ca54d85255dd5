package com.vk.superapp.welleza.checkout.feature.confirmation.googlepay

import app.checkout.animation.CheckoutRouterImpl
import com.vk.superapp.welleza.checkout.WelleZaCheckout

/**
 * Restarts the checkout flow; the cast requires router() to be CheckoutRouterImpl.
 */
internal val HandleGoogleApiErrorAction: () -> Unit = {
    (WelleZaCheckout.getRouter() as CheckoutRouterImpl).restart()
}
