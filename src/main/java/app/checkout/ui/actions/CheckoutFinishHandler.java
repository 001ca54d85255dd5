/*
 * Runs as the doOnEvent hook that CheckoutInteractor.logEvents adds, seeing each request's result
 * or error. It calls WelleZaCheckout.Companion.k() for errors, for non-OK results, and for OK
 * results whose transaction finished without reaching DONE.
 */
package app.checkout.ui.actions;

import com.vk.superapp.api.dto.checkout.response.TransactionStatusResponse;
import com.vk.superapp.welleza.checkout.WelleZaCheckout;

import io.reactivex.rxjava3.functions.BiConsumer;

import vk.pay.api.result.CheckoutResult;
import vk.pay.api.result.PayOperationResult;
import vk.pay.api.result.TransactionStatusResult;

public final class CheckoutFinishHandler implements BiConsumer {
    public static final CheckoutFinishHandler instance = new CheckoutFinishHandler();

    @Override
    public final void accept(Object obj, Object obj2) {
        CheckoutResult checkoutResult = (CheckoutResult) obj;
        // On an error the result argument is null, so failed requests take this branch along with
        // responses whose status is not OK.
        if (checkoutResult == null || !checkoutResult.isOk()) {
            WelleZaCheckout.Companion.k();
        } else {
            // An OK response whose transaction ended with a status other than DONE is handled like a failure.
            boolean transactionFailed = checkoutResult instanceof TransactionStatusResult
                    && ((TransactionStatusResult) checkoutResult).transactionStatus.isFinished()
                    && ((TransactionStatusResult) checkoutResult).transactionStatus != TransactionStatusResponse.VkCheckoutTransactionStatus.DONE;
            // A result counts as failed only once its status is finished; for example, an
            // unfinished status leaves both flags false, and k() is not called.
            boolean paymentFailed = false;
            if (checkoutResult instanceof PayOperationResult) {
                if (((PayOperationResult) checkoutResult).transactionStatus.isFinished() && ((PayOperationResult) checkoutResult).transactionStatus != TransactionStatusResponse.VkCheckoutTransactionStatus.DONE) {
                    paymentFailed = true;
                }
            }
            if (transactionFailed || paymentFailed) {
                WelleZaCheckout.Companion.k();
            }
        }
    }
}
