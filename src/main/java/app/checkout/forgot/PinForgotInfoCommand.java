/*
 * Checkout command that fetches information for starting the forgot-PIN flow. It sends only the
 * base body from CheckoutApiCommand and posts it to the URL taken from the checkout configuration.
 * ForgotPinInfoCall wraps the JSON reply in a PinForgotResponse.
 */
package app.checkout.forgot;

import com.vk.api.sdk.VKApiManager;
import com.vk.superapp.api.internal.requests.checkout.base.CheckoutApiCommand;
import com.vk.superapp.core.api.call.HttpUrlPostCall;

import app.sdk.api.core.chain.ChainCall;
import app.checkout.response.pin.PinForgotResponse;
import app.sdk.superapp.api.internal.requests.checkout.CheckoutConfig;
import app.sdk.superapp.api.internal.requests.checkout.call.JsonResponseCall;

import org.json.JSONObject;

public final class PinForgotInfoCommand extends CheckoutApiCommand<PinForgotResponse> {
    public final String url;

    public PinForgotInfoCommand(CheckoutConfig config) {
        super(config);
        // The URL is captured at construction, and getEndpoint returns this copy.
        this.url = config.checkoutApi.forgotPinInfoUrl;
    }

    @Override
    public ChainCall<PinForgotResponse> createCall(HttpUrlPostCall call, VKApiManager manager) {
        return new ForgotPinInfoCall(call, manager);
    }

    @Override
    public String getEndpoint() {
        return url;
    }

    /**
     * Pairs the post call and the API manager with the parsing step for this command's reply.
     */
    public static final class ForgotPinInfoCall extends JsonResponseCall {
        public ForgotPinInfoCall(HttpUrlPostCall call, VKApiManager manager) {
            super(call, manager);
        }

        @Override
        public Object parseResponse(JSONObject response) {
            return new PinForgotResponse(response);
        }
    }
}
