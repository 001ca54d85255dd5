/*
 * Adds a fixed pay method to each transaction status response. The result is a
 * PayOperationResponse carrying that response's JSON, status, transaction id and attempts left.
 */
package app.checkout.mapper;

import app.checkout.response.transaction.PayOperationResponse;
import app.checkout.response.transaction.TransactionStatusInfoResponse;

import com.vk.superapp.api.dto.checkout.model.VkCheckoutPayMethod;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class PayMethodResultMapper implements Function {
    /**
     * Required non-null; apply fails if it is null.
     */
    public final VkCheckoutPayMethod this_with;

    @Override
    public final Object apply(Object obj) {
        VkCheckoutPayMethod this_with = this.this_with;
        TransactionStatusInfoResponse it = (TransactionStatusInfoResponse) obj;
        Intrinsics.checkNotNullParameter(this_with, "$method");
        // Every response mapped by this instance carries the same captured method.
        return new PayOperationResponse(it.jsonObject, it.status, it.transactionId, this_with, it.attemptsLeft);
    }

    public PayMethodResultMapper(VkCheckoutPayMethod vkCheckoutPayMethod) {
        this.this_with = vkCheckoutPayMethod;
    }
}
