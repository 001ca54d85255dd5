/*
 * Closes the checkout through the global router, cast to its concrete implementation, when this
 * system-error action runs.
 */
package com.vk.superapp.welleza.checkout.feature.verification

import com.vk.superapp.welleza.checkout.WelleZaCheckout
import app.checkout.animation.CheckoutRouterImpl

object ErrorSystemStatusAction : Function0<Unit> {

    override fun invoke() {
        (WelleZaCheckout.getRouter() as CheckoutRouterImpl).closeCheckout()
    }

}
