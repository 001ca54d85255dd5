package com.vk.superapp.welleza.checkout.feature.threedspayment

import com.my.mygamesapp.R
import com.vk.superapp.api.dto.checkout.response.TransactionStatusResponse.VkCheckoutTransactionStatus
import com.vk.superapp.welleza.checkout.WelleZaCheckout
import com.vk.superapp.welleza.checkout.feature.success.Status
import com.vk.superapp.welleza.checkout.feature.success.states.ButtonAction
import com.vk.superapp.welleza.checkout.feature.success.states.ErrorState
import com.vk.superapp.welleza.checkout.feature.success.states.StatusActionStyle
import com.vk.superapp.welleza.checkout.feature.success.states.SuccessState
import app.ui.checkout.format.AmountFormatter
import io.reactivex.rxjava3.functions.Consumer
import app.checkout.animation.CheckoutRouterImpl
import welleza.checkout.CheckoutUtils

/**
 * The final status of the transaction after the 3-D Secure step: DONE shows the success status
 * (its button closes the checkout), any other final status the error status (its button leaves
 * through navigateToError with the transaction id).
 */
internal class ThreeDsSuccessConsumer(
    private val presenter: Checkout3dsPaymentPresenter
) : Consumer<VkCheckoutTransactionStatus> {

    override fun accept(status: VkCheckoutTransactionStatus) {
        if (!status.isFinished) return
        val router = WelleZaCheckout.getRouter()
        val context = (router as? CheckoutRouterImpl)?.sheetReference?.get()?.context ?: return
        if (status == VkCheckoutTransactionStatus.DONE) {
            val info = WelleZaCheckout.getInstance().transactionInfo
            val state = SuccessState(AmountFormatter.format(info.amount, info.currency), context.getString(R.string.vk_pay_checkout_success_title))
            CheckoutUtils.showStatus(router, Status(state, ButtonAction(StatusActionStyle.PRIMARY, context.getString(R.string.vk_pay_checkout_transaction_done), SuccessStateAction)))
        } else {
            presenter.showError(context.getString(R.string.vk_pay_checkout_something_wrong))
        }
    }
}

/** The status could not be polled: the error status. */
internal class ThreeDsErrorConsumer(
    private val presenter: Checkout3dsPaymentPresenter
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        WelleZaCheckout.logError(error)
        val context = (WelleZaCheckout.getRouter() as? CheckoutRouterImpl)?.sheetReference?.get()?.context ?: return
        presenter.showError(context.getString(R.string.vk_common_network_error))
    }
}

/** The error status whose button leaves the checkout as failed. */
internal fun Checkout3dsPaymentPresenter.showError(title: String) {
    val context = (WelleZaCheckout.getRouter() as? CheckoutRouterImpl)?.sheetReference?.get()?.context ?: return
    val state = ErrorState(title, "")
    val action = ErrorStatusAction(transactionId.orEmpty())
    CheckoutUtils.showStatus(WelleZaCheckout.getRouter(), Status(state, ButtonAction(StatusActionStyle.PRIMARY, context.getString(R.string.vk_pay_checkout_failed_try_again), action)))
}
