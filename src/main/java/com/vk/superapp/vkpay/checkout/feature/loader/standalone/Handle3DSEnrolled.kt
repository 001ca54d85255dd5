/*
 * Opens the 3-D Secure payment screen with the given data and the presenter's secondaryId, through
 * the presenter's router cast to CheckoutRouterImpl.
 */
package com.vk.superapp.vkpay.checkout.feature.loader.standalone

import app.checkout.status.TransactionStatusPresenter
import app.checkout.animation.CheckoutRouterImpl
import com.vk.superapp.welleza.checkout.feature.threedspayment.models.PaymentData3DS

class Handle3DSEnrolled(private val enrollment: TransactionStatusPresenter) : (PaymentData3DS) -> Unit {
    /**
     * The cast throws ClassCastException if the router is another type.
     */
    override fun invoke(paymentData: PaymentData3DS) {
        (enrollment.router as CheckoutRouterImpl).openThreeDsPayment(paymentData, enrollment.secondaryId)
    }
}
