/*
 * Fetches the available payment methods from the checkout API. The endpoint comes from the config
 * at construction, and the request body is whatever the base command builds, since nothing here
 * adds to it. The nested call parses the reply into a PayMethodsResponse.
 */
package app.checkout.methods;

import com.vk.api.sdk.VKApiManager;
import com.vk.superapp.api.internal.requests.checkout.base.CheckoutApiCommand;
import com.vk.superapp.core.api.call.HttpUrlPostCall;

import app.checkout.response.pay.PayMethodsResponse;
import app.sdk.superapp.api.internal.requests.checkout.CheckoutConfig;
import app.sdk.superapp.api.internal.requests.checkout.call.JsonResponseCall;
import app.sdk.api.core.chain.ChainCall;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayMethodsCommand extends CheckoutApiCommand<PayMethodsResponse> {

    public final String endpoint;

    public PayMethodsCommand(CheckoutConfig config) {
        super(config);
        this.endpoint = config.checkoutApi.payMethodsEndpoint;
    }

    @Override
    public ChainCall<PayMethodsResponse> createCall(HttpUrlPostCall call, VKApiManager manager) {
        return new PayMethodsCall(call, manager);
    }

    @Override
    public String getEndpoint() {
        return this.endpoint;
    }

    public static final class PayMethodsCall extends JsonResponseCall {
        public PayMethodsCall(HttpUrlPostCall call, VKApiManager manager) {
            super(call, manager);
        }

        @Override
        public Object parseResponse(JSONObject response) throws JSONException {
            // A JSONException raised while building the response is declared here and passed on to
            // the caller, unlike the other parse methods here, which declare none.
            return new PayMethodsResponse(response);
        }
    }
}
