package app.sdk.superapp.pay.checkout

import app.checkout.animation.CheckoutRouter
import com.vk.superapp.welleza.checkout.feature.success.Status
import welleza.checkout.CheckoutUtils

/** Shows [status] on the checkout's status screen; back does what the status's button does. */
fun CheckoutRouter.showStatus(status: Status) = CheckoutUtils.showStatus(this, status)
