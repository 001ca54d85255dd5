/*
 * Asks the checkout API for the status of one transaction and parses the reply into a
 * TransactionStatusResponse. The transaction is identified by transaction id, payment method and
 * merchant id. These values are stored at construction together with the endpoint from the config,
 * and they become JSON only when the base command asks for the request body.
 */
package app.checkout.pay;

import com.vk.api.sdk.VKApiManager;
import com.vk.superapp.api.dto.checkout.model.VkCheckoutPayMethod;
import com.vk.superapp.api.dto.checkout.response.TransactionStatusResponse;
import com.vk.superapp.api.internal.requests.checkout.base.CheckoutApiCommand;
import com.vk.superapp.core.api.call.HttpUrlPostCall;

import app.sdk.superapp.api.internal.requests.checkout.CheckoutConfig;
import app.sdk.superapp.api.internal.requests.checkout.call.JsonResponseCall;
import app.sdk.api.core.chain.ChainCall;

import org.json.JSONObject;

public final class TransactionStatusCommand extends CheckoutApiCommand<TransactionStatusResponse> {

    /**
     * As a primitive int, the merchant id is always written to the body; it cannot be dropped the
     * way a null string value is.
     */
    public final int merchantId;
    public final VkCheckoutPayMethod payMethod;
    public final String endpoint;
    public final String transactionId;

    public TransactionStatusCommand(VkCheckoutPayMethod payMethod, String transactionId, int merchantId, CheckoutConfig config) {
        super(config);
        this.payMethod = payMethod;
        this.transactionId = transactionId;
        this.merchantId = merchantId;
        this.endpoint = config.checkoutApi.transactionStatusEndpoint;
    }

    @Override
    public ChainCall<TransactionStatusResponse> createCall(HttpUrlPostCall call, VKApiManager manager) {
        return new TransactionStatusCall(call, manager);
    }

    @Override
    public JSONObject getRequestBodyJSON() {
        try {
            // The method is sent as payMethod.getValue() rather than as the object itself, and
            // merchant_id is sent as a number. A null payMethod throws a NullPointerException
            // here, which the catch passes on unchanged.
            JSONObject put = super.getRequestBodyJSON().put("transaction_id", this.transactionId).put("method", this.payMethod.getValue()).put("merchant_id", this.merchantId);
            return put;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    @Override
    public String getEndpoint() {
        return this.endpoint;
    }

    // Rethrows a checked exception (such as JSONException) without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class TransactionStatusCall extends JsonResponseCall {
        public TransactionStatusCall(HttpUrlPostCall call, VKApiManager manager) {
            super(call, manager);
        }

        @Override
        public Object parseResponse(JSONObject response) {
            return new TransactionStatusResponse(response);
        }
    }
}
