/*
 * Back-press handler for the status screen of a banned user: it closes the whole checkout through
 * the global router and then returns false.
 */
package com.vk.superapp.welleza.checkout.feature.verification

import com.vk.superapp.welleza.checkout.WelleZaCheckout
import com.vk.superapp.welleza.checkout.feature.success.CheckoutStatusFragment
import app.checkout.animation.CheckoutRouterImpl

class UserBannedBackPressListener : CheckoutStatusFragment.OnBackPressedListener {

    override fun onBackPressed(): Boolean {
        (WelleZaCheckout.getRouter() as CheckoutRouterImpl).closeCheckout()
        return false
    }

}
