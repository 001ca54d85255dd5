package app.checkout.googlepay.result

import app.checkout.animation.CheckoutRouter
import app.checkout.animation.CheckoutRouterImpl
import app.checkout.ui.actions.CheckoutInteractor
import app.sdk.superapp.welleza.checkout.feature.confirmation.base.BaseConfirmationPresenter
import com.vk.superapp.welleza.checkout.data.model.GooglePay
import welleza.checkout.CheckoutErrorReason
import welleza.checkout.CheckoutUtils

/**
 * The Google Pay confirmation screen's presenter (GooglePayConfirmationFragment). Google Pay's
 * answer (GooglePayResultHandler) pays with its token through [interactor] (payBy), and
 * GooglePayStatusConsumer shows the failure or opens the transaction status polling.
 */
class GooglePayConfirmationPresenter(
    @JvmField val view: GooglePayConfirmationView,
    @JvmField val payMethodData: GooglePay,
    @JvmField val router: CheckoutRouter,
    val interactor: CheckoutInteractor
) : BaseConfirmationPresenter<GooglePay, CheckoutRouter>(view, payMethodData, interactor, router) {

    /** As the fragment calls it: bit 8 of [mask] takes the running checkout's interactor (CheckoutUtils.checkoutComponent). */
    constructor(view: GooglePayConfirmationView, payMethodData: GooglePay, router: CheckoutRouter, interactor: CheckoutInteractor?, mask: Int) :
        this(view, payMethodData, router, checkNotNull(if (mask and 8 != 0) CheckoutUtils.checkoutComponent else interactor))

    /**
     * The pay button: Google Pay would be asked for the payment here. Google Pay is an outside
     * service that this build has not (its bridge answers not ready), so the router shows it
     * unavailable, as WelleZaCheckout.b does.
     */
    override fun stop() {
        (router as CheckoutRouterImpl).showError(CheckoutErrorReason.GooglePayUnavailable)
    }
}
