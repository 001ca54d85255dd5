/*
 * Receives 3-D Secure payment data and opens the 3-D Secure payment screen with it through the
 * presenter's router. That router must be the concrete implementation.
 */
package com.vk.superapp.welleza.checkout.feature.verification

import com.vk.superapp.welleza.checkout.feature.threedspayment.models.PaymentData3DS
import app.checkout.animation.CheckoutRouterImpl

class Handle3DSResultHandler(
    val presenter: PayVerificationPresenter<*>
) : Function1<PaymentData3DS, Unit> {

    override fun invoke(params: PaymentData3DS) {
        (presenter.router as CheckoutRouterImpl).openThreeDsPayment(params, null)
    }

}
