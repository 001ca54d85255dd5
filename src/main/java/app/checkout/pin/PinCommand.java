/*
 * Checkout command that sends a PIN to the pin-set URL from the checkout configuration. It adds
 * the "pin" field to the base request body from CheckoutApiCommand, and PinCall turns the JSON
 * reply into a PayCancelResponse.
 */
package app.checkout.pin;

import com.vk.api.sdk.VKApiManager;
import com.vk.superapp.api.internal.requests.checkout.base.CheckoutApiCommand;
import com.vk.superapp.core.api.call.HttpUrlPostCall;

import app.sdk.api.core.chain.ChainCall;
import app.checkout.response.pay.PayCancelResponse;
import app.sdk.superapp.api.internal.requests.checkout.CheckoutConfig;
import app.sdk.superapp.api.internal.requests.checkout.call.JsonResponseCall;

import org.json.JSONException;
import org.json.JSONObject;

public final class PinCommand extends CheckoutApiCommand<PayCancelResponse> {
    public final String pin;
    public final String url;

    public PinCommand(String pin, CheckoutConfig config) {
        super(config);
        this.pin = pin;
        // The URL is read from config.checkoutApi once, at construction, and getEndpoint returns
        // it.
        this.url = config.checkoutApi.pinSetUrl;
    }

    @Override
    public ChainCall<PayCancelResponse> createCall(HttpUrlPostCall call, VKApiManager manager) {
        return new PinCall(call, manager);
    }

    @Override
    public JSONObject getRequestBodyJSON() {
        try {
            // Under org.json, a null pin leaves the "pin" key out of the body.
            JSONObject body = super.getRequestBodyJSON().put("pin", pin);
            return body;
        } catch (JSONException error) {
            // passed on unchecked, the overridden method does not declare it
            throw sneakyThrow(error);
        }
    }

    @Override
    public String getEndpoint() {
        return url;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Created by createCall with the post call and the API manager. Its parseResponse hands the
     * full reply object to PayCancelResponse.
     */
    public static final class PinCall extends JsonResponseCall {
        public PinCall(HttpUrlPostCall call, VKApiManager manager) {
            super(call, manager);
        }

        @Override
        public Object parseResponse(JSONObject response) {
            return new PayCancelResponse(response);
        }
    }
}
