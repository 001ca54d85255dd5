/*
 * Used by payBy as the doAfterSuccess hook. It hands each payment result to
 * CheckoutInteractor.handleResult, which stores the transaction id and finishes the checkout when
 * the status is final.
 */
package app.checkout.ui.actions;

import io.reactivex.rxjava3.functions.Consumer;

import vk.pay.api.result.PayOperationResult;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentDoneHandler implements Consumer {
    public final CheckoutInteractor interactor;

    public PaymentDoneHandler(CheckoutInteractor checkoutInteractor) {
        this.interactor = checkoutInteractor;
    }

    @Override
    public final void accept(Object obj) {
        CheckoutInteractor checkoutInteractor = this.interactor;
        PayOperationResult payOperationResult = (PayOperationResult) obj;
        Intrinsics.checkNotNullParameter(checkoutInteractor, "this$0");
        Intrinsics.checkNotNullExpressionValue(payOperationResult, "it");
        // A result with an unfinished status only updates the stored transaction id.
        checkoutInteractor.handleResult(payOperationResult);
    }
}
