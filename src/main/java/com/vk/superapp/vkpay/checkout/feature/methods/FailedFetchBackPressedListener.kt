/*
 * Handles Back on the status screen after a failed fetch: it notifies the global router, cast to
 * CheckoutRouterImpl, and then returns false.
 */
package com.vk.superapp.vkpay.checkout.feature.methods

import app.checkout.animation.CheckoutRouterImpl
import com.vk.superapp.welleza.checkout.WelleZaCheckout
import com.vk.superapp.welleza.checkout.feature.success.CheckoutStatusFragment

class FailedFetchBackPressedListener : CheckoutStatusFragment.OnBackPressedListener {
    override fun onBackPressed() =
        false.also {
            (WelleZaCheckout.Companion.getRouter() as CheckoutRouterImpl).onFailedFetchBackPressed()
        }
}
