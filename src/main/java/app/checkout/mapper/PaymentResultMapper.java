package app.checkout.mapper;

import app.checkout.response.transaction.PayOperationResponse;
import vk.pay.api.result.PayOperationResult;

import io.reactivex.rxjava3.functions.Function;

public final class PaymentResultMapper implements Function {
    public static final PaymentResultMapper instance = new PaymentResultMapper();

    @Override
    public final Object apply(Object obj) {
        PayOperationResponse it = (PayOperationResponse) obj;
        // Copies a_4, transaction id, order id, pay method and extra data one to one into the
        // public result.
        return new PayOperationResult(it.a_4, it.transactionId, it.orderId, it.payMethod, it.extraData);
    }
}
