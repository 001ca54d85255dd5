package app.base.services.pay.checkout

import app.checkout.animation.CheckoutRouter
import app.checkout.ui.actions.CheckoutInteractor
import com.vk.superapp.welleza.checkout.feature.success.Status
import welleza.checkout.CheckoutUtils

/** The running checkout's interactor (set when the checkout opens). */
val checkoutComponent: CheckoutInteractor?
    get() = CheckoutUtils.checkoutComponent

/** Shows [status] on the checkout's status screen through [res] (the router). */
fun showStatus(res: CheckoutRouter, status: Status) = CheckoutUtils.showStatus(res, status)
