/*
 * Drives the 3-D Secure payment screen by polling a transaction's status through the checkout
 * component and handing each status to the success and error consumers. The back-press helper is
 * tied to the lifecycle: registered on resume, paused on pause and unregistered on destroy. Every
 * subscription goes into one CompositeDisposable, and dispose() clears it. In RxJava, anything
 * added to a CompositeDisposable after it is disposed is disposed at once, so polling can't
 * restart once this presenter is disposed.
 */
package com.vk.superapp.welleza.checkout.feature.threedspayment

import vk.pay.api.result.TransactionStatusResult
import com.vk.superapp.api.dto.checkout.model.VkCheckoutPayMethod
import app.checkout.base.BackPressHandler
import welleza.checkout.CheckoutUtils
import app.checkout.status.StandaloneDelayMapper
import app.checkout.status.StatusFinishedPredicate
import app.checkout.animation.CheckoutRouter
import app.checkout.animation.CheckoutRouterImpl
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import org.reactivestreams.Publisher

internal class Checkout3dsPaymentPresenter(
    private val view: ThreeDsPaymentView,
    val transactionId: String?,
    private val router: CheckoutRouter
) : CheckoutPresenter {
    private val disposables = CompositeDisposable()

    val disposeBag: CompositeDisposable
        get() = disposables

    override fun onAttach() = Unit
    override fun onStart() = Unit
    override fun onResume() {
        BackPressHandler.LifecycleHelper.resume(this)
    }

    override fun onPause() {
        BackPressHandler.LifecycleHelper.pause(this)
    }

    override fun onStop() = Unit

    override fun onDestroy() {
        BackPressHandler.LifecycleHelper.unregister(this)
    }

    /**
     * checkoutComponent must be set before this runs, or the !! throws. repeatWhen re-runs the
     * status request on the schedule StandaloneDelayMapper returns. takeUntil still emits the
     * first result the predicate accepts and then completes, so the consumers see that final
     * status too. Only the transactionStatus field reaches ThreeDsSuccessConsumer.
     */
    override fun startTransactionChecking(method: VkCheckoutPayMethod, transactionId: String) {
        // Polls the transaction status until it reaches a final state
        disposeBag.add(CheckoutUtils.checkoutComponent!!.transactionStatus(method, transactionId)
            .toFlowable()
            .repeatWhen(StandaloneDelayMapper.INSTANCE as Function<Flowable<Any>, Publisher<*>>)
            .takeUntil(StatusFinishedPredicate.INSTANCE as Predicate<TransactionStatusResult>)
            .toObservable()
            .map(TransactionStatusResult::transactionStatus)
            .subscribe(
                ThreeDsSuccessConsumer(this),
                ThreeDsErrorConsumer(this),
                Functions.EMPTY_ACTION
            ))
    }

    override fun dispose() {
        disposeBag.dispose()
    }

    /**
     * Always routes to the error screen with transactionId and returns false. The cast throws
     * ClassCastException when router is any other CheckoutRouter.
     */
    override fun onBackPressed(): Boolean {
        (router as CheckoutRouterImpl).navigateToError(transactionId)
        return false
    }

}
