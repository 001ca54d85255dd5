package com.vk.superapp.welleza.checkout.feature.confirmation.newcard

import app.checkout.animation.CheckoutRouterImpl
import com.vk.superapp.welleza.checkout.WelleZaCheckout

internal val BindNewCardShowErrorSystemStatusAction: () -> Unit = {
    (WelleZaCheckout.getRouter() as CheckoutRouterImpl).restart()
}
