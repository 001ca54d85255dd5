package com.vk.superapp.welleza.checkout.feature.threedspayment

import app.checkout.base.BackPressHandler
import com.vk.superapp.api.dto.checkout.model.VkCheckoutPayMethod

/** Presenter of the 3-D Secure screen: once the bank is done, the transaction is polled until it ends. */
interface CheckoutPresenter : BackPressHandler {

    /** The screen was attached. */
    fun onAttach()

    /** Polls [transactionId] until its status is final; the screen then shows the result. */
    fun startTransactionChecking(method: VkCheckoutPayMethod, transactionId: String)
}
