package app.checkout.mapper;

import app.checkout.response.transaction.PayOperationResponse;
import vk.pay.api.result.PayOperationResult;

import io.reactivex.rxjava3.functions.Function;

public final class PaymentResultMapper implements Function {
    public static final PaymentResultMapper instance = new PaymentResultMapper();

    @Override
    public final Object apply(Object obj) {
        PayOperationResponse it = (PayOperationResponse) obj;
        // Copies the status, transaction status, transaction id, pay method and attempts left one
        // to one into the public result.
        return new PayOperationResult(it.responseStatus, it.transactionStatus, it.transactionId, it.method, it.attemptsLeft);
    }
}
