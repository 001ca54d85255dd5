/*
 * Action for the user-banned status: instead of closing checkout, it opens the PIN restore screen
 * through the global router, passing null as the second argument.
 */
package com.vk.superapp.welleza.checkout.feature.verification

import com.vk.superapp.welleza.checkout.WelleZaCheckout
import checkout.pin.PinRestoreFragment
import app.checkout.animation.CheckoutRouterImpl

object UserBannedAction : Function0<Unit> {

    override fun invoke() {
        (WelleZaCheckout.getRouter() as CheckoutRouterImpl).openFragment(PinRestoreFragment(), null)
    }

}
