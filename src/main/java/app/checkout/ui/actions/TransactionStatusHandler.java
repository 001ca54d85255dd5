/*
 * Runs after each successful status request from CheckoutInteractor.transactionStatus and ends the
 * checkout's bookkeeping once the transaction reaches a final status.
 */
package app.checkout.ui.actions;

import io.reactivex.rxjava3.functions.Consumer;

import vk.pay.api.result.TransactionStatusResult;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionStatusHandler implements Consumer {
    public final CheckoutInteractor interactor;

    public TransactionStatusHandler(CheckoutInteractor checkoutInteractor) {
        this.interactor = checkoutInteractor;
    }

    @Override
    public final void accept(Object obj) {
        CheckoutInteractor checkoutInteractor = this.interactor;
        TransactionStatusResult transactionStatusResult = (TransactionStatusResult) obj;
        Intrinsics.checkNotNullParameter(checkoutInteractor, "this$0");
        Intrinsics.checkNotNullExpressionValue(transactionStatusResult, "it");
        // An unfinished status does nothing here. A final DONE tracks success and marks the
        // checkout paid, and any other final status tracks failure.
        if (transactionStatusResult.transactionStatus.isFinished()) {
            checkoutInteractor.finishCheckout(transactionStatusResult, transactionStatusResult.transactionStatus);
        }
    }
}
