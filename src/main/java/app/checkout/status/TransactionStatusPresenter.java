/*
 * Polls a transaction's status. startPolling builds a status request on the shared checkout
 * interactor, repeats it under StandaloneDelayMapper and stops after the first result
 * StatusFinishedPredicate accepts. Each result goes to StandaloneStatusConsumer and any error to
 * StandaloneErrorConsumer. The subscription is kept in statusSubscription, and release() or
 * dispose() ends it, along with pollingSubscription when set. CheckoutUtils.checkoutComponent must
 * be set before startPolling, and the other lifecycle calls either go to
 * BackPressHandler.LifecycleHelper or do nothing.
 */
package app.checkout.status;

import com.vk.superapp.api.dto.checkout.model.VkCheckoutPayMethod;
import com.vk.superapp.welleza.checkout.WelleZaCheckout;

import welleza.checkout.CheckoutUtils;
import app.checkout.animation.CheckoutRouter;
import app.checkout.ui.actions.CheckoutInteractor;
import app.checkout.ui.actions.TransactionStatusHandler;
import app.checkout.base.BackPressHandler;

import io.reactivex.rxjava3.internal.operators.flowable.FlowableRepeatWhen;
import io.reactivex.rxjava3.internal.operators.single.SingleToFlowable;

import java.util.Objects;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.fuseable.FuseToFlowable;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableTakeUntilPredicate;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromPublisher;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionStatusPresenter implements CheckoutPresenter {
    public final StandaloneLoaderView view;
    public final VkCheckoutPayMethod payMethod;
    public final String transactionId;
    public final String secondaryId;
    public final CheckoutRouter router;
    /**
     * Disposed by release() whenever it is set.
     */
    public Disposable pollingSubscription;
    /**
     * Set by startPolling and ended by release(); once the predicate accepts a status, the stream
     * also completes on its own.
     */
    public Disposable statusSubscription;

    /**
     * Bit 0x10 of defaultsMask replaces the router argument with WelleZaCheckout's router before
     * the null checks, so a passed router, even null, is then ignored; secondaryId is the only
     * argument allowed to be null.
     */
    public TransactionStatusPresenter(StandaloneLoaderView view, VkCheckoutPayMethod method, String transactionId,
                                      String secondaryId, CheckoutRouter router, int defaultsMask) {
        super();
        // bit 0x10 selects the default router
        if ((defaultsMask & 0x10) != 0) {
            router = WelleZaCheckout.Companion.getRouter();
        }
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        Intrinsics.checkNotNullParameter(router, "router");
        this.view = view;
        this.payMethod = method;
        this.transactionId = transactionId;
        this.secondaryId = secondaryId;
        this.router = router;
    }

    @Override
    public void startPolling() {
        VkCheckoutPayMethod method = payMethod;
        String transactionId = this.transactionId;
        CheckoutInteractor repository;
        // always true: the shared repository is used
        if ((4 & 4) != 0) {
            // checkNotNull throws right here if the checkout component has not been set.
            repository = CheckoutUtils.checkoutComponent;
            Intrinsics.checkNotNull(repository);
        } else {
            repository = null;
        }
        Objects.requireNonNull(repository);
        // Each attempt is getTransactionStatus wrapped by logErrors and logEvents, and
        // TransactionStatusHandler runs after every successful result has been passed downstream.
        // Nothing is sent until subscription, and each repeat resubscribes to this whole Single.
        Single statusRequest = repository.logEvents(repository.logErrors(repository.dataSource.getTransactionStatus(method, transactionId)))
                .doAfterSuccess(new TransactionStatusHandler(repository));
        Intrinsics.checkNotNullExpressionValue(statusRequest, "checkoutDataSource.trans\u2026 trackPaymentStatus(it) }");
        StandaloneDelayMapper repeatHandler = StandaloneDelayMapper.INSTANCE;
        Flowable flowable;
        // Same as Single.toFlowable(): a fusable Single supplies its own Flowable, and any other
        // is wrapped one-to-one.
        if (statusRequest instanceof FuseToFlowable) {
            flowable = ((FuseToFlowable) statusRequest).fuseToFlowable();
        } else {
            flowable = new SingleToFlowable<>(statusRequest);
        }
        Objects.requireNonNull(flowable);
        // the status request is repeated and then limited by the status predicate
        FlowableRepeatWhen repeated = new FlowableRepeatWhen<>(flowable, repeatHandler);
        StatusFinishedPredicate predicate = StatusFinishedPredicate.INSTANCE;
        // takeUntil(predicate) passes the accepted result on and then completes, cancelling
        // further repeats; if the third result is the first one accepted, all three are emitted
        // and no fourth request is made.
        FlowableTakeUntilPredicate limited = new FlowableTakeUntilPredicate<>(repeated, predicate);
        // Same as toObservable(): the items pass through unchanged.
        Observable statusUpdates = new ObservableFromPublisher<>(limited);
        Intrinsics.checkNotNullExpressionValue(statusUpdates, "repository.transactionSt\u2026          .toObservable()");
        // There is no subscribeOn or observeOn here, so the consumers run on whatever thread
        // delivers the results.
        statusSubscription = statusUpdates.subscribe(new StandaloneStatusConsumer(this), new StandaloneErrorConsumer(this), Functions.EMPTY_ACTION);
    }

    @Override
    public void release() {
        // Both fields are null-checked because release can run before startPolling or without
        // pollingSubscription ever being set.
        Disposable pollingSubscription = this.pollingSubscription;
        if (pollingSubscription != null) {
            pollingSubscription.dispose();
        }
        Disposable statusSubscription = this.statusSubscription;
        if (statusSubscription != null) {
            statusSubscription.dispose();
        }
    }

    /** BackPressHandler's disposal is the release of both subscriptions. */
    @Override
    public void dispose() {
        release();
    }

    @Override
    public boolean onBackPressed() {
        BackPressHandler.LifecycleHelper.onBackPressed(this);
        // Returns false whatever the helper does.
        return false;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
        BackPressHandler.LifecycleHelper.onDestroy(this);
    }

    @Override
    public void onPause() {
        BackPressHandler.LifecycleHelper.onPause(this);
    }

    @Override
    public void onResume() {
        BackPressHandler.LifecycleHelper.onResume(this);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
