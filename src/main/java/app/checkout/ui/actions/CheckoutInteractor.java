/*
 * Coordinates the checkout's requests to the data source and the bookkeeping around them. Each
 * request goes through logErrors, which logs non-OK results and errors. The payment and status
 * requests also go through logEvents and a doAfterSuccess handler; these record the transaction
 * and, once its status is final, call finishCheckout to track success or failure and mark the
 * checkout paid. getPayMethods fetches the initial data and publishes the pay methods through
 * payMethodsSubject, which CardRemover later reads and re-emits. Config, amount and currency are
 * read from the shared WelleZaCheckout instance instead of being stored here.
 */
package app.checkout.ui.actions;

import com.vk.stat.scheme.SchemeStat;
import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo;
import com.vk.superapp.api.dto.checkout.response.TransactionStatusResponse;
import com.vk.superapp.welleza.checkout.WelleZaCheckout;
import com.vk.superapp.welleza.checkout.config.WelleZaCheckoutConfig;
import com.vk.superapp.welleza.checkout.data.model.Cash;
import com.vk.superapp.welleza.checkout.data.model.PayMethodData;

import io.reactivex.rxjava3.subjects.ReplaySubject;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

import vk.pay.api.result.CheckoutResult;
import vk.pay.api.result.PayOperationResult;
import vk.pay.api.result.TransactionStatusResult;
import com.vk.superapp.api.dto.checkout.model.VkCheckoutPayMethod;

import app.checkout.analytics.CheckoutAnalytics;

import app.checkout.ui.data.CheckoutDataSource;
import app.checkout.ui.init.InitCheckout;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutInteractor {
    public final CheckoutDataSource dataSource;
    /** The data source under the name the PIN screens use. */
    public final CheckoutDataSource api;
    /** The PIN restore session: the wait before a new code may be requested. */
    public final Session session = new Session(RESEND_TIMEOUT_SECONDS);

    /** Seconds before another restore code may be requested. */
    public static final int RESEND_TIMEOUT_SECONDS = 60;

    /** The PIN restore session's settings. */
    public static final class Session {
        public final int resendTimeout;

        public Session(int resendTimeout) {
            this.resendTimeout = resendTimeout;
        }
    }
    /**
     * Null until getPayMethods first runs. A reinitialising call replaces it with a new subject,
     * so anyone holding the old subject stops receiving lists.
     */
    public ReplaySubject<List<PayMethodData>> payMethodsSubject;
    public PayMethodData selectedPayMethod;

    public CheckoutInteractor(CheckoutDataSource checkoutDataSource) {
        Intrinsics.checkNotNullParameter(checkoutDataSource, "checkoutDataSource");
        this.dataSource = checkoutDataSource;
        // api and dataSource refer to the same object.
        this.api = checkoutDataSource;
        this.selectedPayMethod = Cash.INSTANCE;
    }

    /**
     * A non-OK result is attached to the analytics event data for this tracking call only. The
     * event is SUCCESS only for status DONE and FAILED for anything else, and DONE also marks the
     * shared checkout as paid. For example, an OK result with a finished non-DONE status tracks
     * FAILED with no result attached.
     */
    public final void finishCheckout(CheckoutResult checkoutResult, TransactionStatusResponse.VkCheckoutTransactionStatus vkCheckoutTransactionStatus) {
        if (!checkoutResult.isOk()) {
            WelleZaCheckout.Companion.getInstance().analytics.eventData.setResult(checkoutResult);
        }
        CheckoutAnalytics tracker = WelleZaCheckout.Companion.getInstance().analytics;
        SchemeStat.TypeWelleZaCheckoutItem.EventType eventType = SchemeStat.TypeWelleZaCheckoutItem.EventType.FAILED;
        if (vkCheckoutTransactionStatus == TransactionStatusResponse.VkCheckoutTransactionStatus.DONE) {
            eventType = SchemeStat.TypeWelleZaCheckoutItem.EventType.SUCCESS;
        }
        if (vkCheckoutTransactionStatus == TransactionStatusResponse.VkCheckoutTransactionStatus.DONE) {
            WelleZaCheckout.Companion.getInstance().paid = true;
        }
        tracker.trackEvent(eventType);
        // Resets the stored result, so it is attached only to the event tracked just above.
        WelleZaCheckout.Companion.getInstance().analytics.eventData.setResult(null);
    }

    public final Session getSession() {
        return session;
    }

    /** A PIN or wallet call with its failures logged (as logErrors). */
    public final <T extends CheckoutResult> Single<T> wrap(Single<T> source) {
        return logErrors(source);
    }

    /** The same for the biometric token calls. */
    public final <T extends CheckoutResult> Single<T> execute(Single<T> source) {
        return logErrors(source);
    }

    /** One status request of the transaction, logged like the pay calls; a final status ends the checkout's bookkeeping. */
    public final Single<TransactionStatusResult> transactionStatus(VkCheckoutPayMethod method, String transactionId) {
        // logErrors logs first and logEvents then sees the same success or error.
        // TransactionStatusHandler runs only after the subscriber has received the result.
        return logEvents(logErrors(dataSource.getTransactionStatus(method, transactionId))).doAfterSuccess(new TransactionStatusHandler(this));
    }

    /** A Google Pay payment with the token that Google Pay gave, logged and tracked like the card payments. */
    public final Single<PayOperationResult> payBy(String token) {
        // After delivery, PaymentDoneHandler passes the result to handleResult, which records the
        // transaction id and finishes the checkout once the status is final.
        return logEvents(logErrors(dataSource.payWithToken(token))).doAfterSuccess(new PaymentDoneHandler(this));
    }

    public final VkTransactionInfo getTransactionInfo() {
        return WelleZaCheckout.Companion.getInstance().transactionInfo;
    }

    /**
     * Attaches CheckoutFailureLogger via doOnSuccess and CheckoutErrorReporter via doOnError to the source.
     */
    public final <T extends CheckoutResult> Single<T> logErrors(Single<T> source) {
        Single<T> result = source.doOnSuccess(CheckoutFailureLogger.instance).doOnError(CheckoutErrorReporter.instance);
        Intrinsics.checkNotNullExpressionValue(result, "doOnSuccess { if (!it.is\u2026ayCheckout.logError(it) }");
        return result;
    }

    public final void handleResult(PayOperationResult payOperationResult) {
        // The transaction id is stored for every result, finished or not; finishCheckout is called
        // only for a final status.
        WelleZaCheckout.Companion.getInstance().analytics.eventData.setTransactionId(payOperationResult.transactionId);
        if (payOperationResult.transactionStatus.isFinished()) {
            finishCheckout(payOperationResult, payOperationResult.transactionStatus);
        }
    }

    /**
     * Read from the shared instance on each call, so a replaced transaction info shows up at once.
     */
    public final int getAmount() {
        return getTransactionInfo().amount;
    }

    public final WelleZaCheckoutConfig getConfig() {
        return WelleZaCheckout.Companion.getConfig();
    }

    public final VkTransactionInfo.Currency getCurrency() {
        return getTransactionInfo().currency;
    }

    /**
     * Attaches CheckoutFinishHandler via doOnEvent to the source.
     */
    public final <T extends CheckoutResult> Single<T> logEvents(Single<T> source) {
        Single<T> result = source.doOnEvent(CheckoutFinishHandler.instance);
        Intrinsics.checkNotNullExpressionValue(result, "doOnEvent { response, _ \u2026)\n            }\n        }");
        return result;
    }

    /**
     * reinitialize = true always starts a fresh subject. false reuses the existing subject or
     * creates one on first use. The hooks chained below run only when the returned Single is
     * subscribed.
     */
    public final Single<InitCheckout> getPayMethods(boolean reinitialize) {
        ReplaySubject<List<PayMethodData>> replaySubject;
        if (reinitialize) {
            ReplaySubject<List<PayMethodData>> created = ReplaySubject.create();
            this.payMethodsSubject = created;
            Intrinsics.checkNotNullExpressionValue(created, "getInitReplaySubject().also { payMethods = it }");
            replaySubject = created;
        } else {
            ReplaySubject<List<PayMethodData>> existing = this.payMethodsSubject;
            if (existing != null) {
                replaySubject = existing;
            } else {
                ReplaySubject<List<PayMethodData>> created = ReplaySubject.create();
                this.payMethodsSubject = created;
                Intrinsics.checkNotNullExpressionValue(created, "getInitReplaySubject().also { payMethods = it }");
                replaySubject = created;
            }
        }
        if (reinitialize) {
            ReplaySubject<List<PayMethodData>> current = this.payMethodsSubject;
            if (current != null) {
                current.cleanupBuffer();
            }
        }
        // On success the order is: pay methods emitted to the subject, then EmptyCompleteAction,
        // then CheckoutConfigUpdater. On an error only EmptyCompleteAction runs before logErrors
        // reports it.
        Single<InitCheckout> result = this.dataSource.init().doOnSuccess(new PayMethodsForwarder(replaySubject)).doOnTerminate(new EmptyCompleteAction(this)).doOnSuccess(new CheckoutConfigUpdater(this));
        Intrinsics.checkNotNullExpressionValue(result, "checkoutDataSource.init(\u2026ss { tryToFillTitle(it) }");
        return logErrors(result);
    }
}
