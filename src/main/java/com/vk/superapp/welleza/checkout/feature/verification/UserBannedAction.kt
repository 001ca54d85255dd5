package com.vk.superapp.welleza.checkout.feature.verification

import com.vk.superapp.welleza.checkout.WelleZaCheckout
import welleza.checkout.CheckoutUtils
import checkout.pin.PinRestoreFragment
import app.checkout.animation.CheckoutRouterImpl

/**
 * Unlike the other status actions, opens PIN restore instead of closing the checkout. The global
 * router must be a CheckoutRouterImpl.
 */
object UserBannedAction : Function0<Unit> {

    override fun invoke() {
        CheckoutUtils.openFragment(WelleZaCheckout.getRouter() as CheckoutRouterImpl, PinRestoreFragment())
    }

}
