/*
 * Checkout command that submits a PIN-reset code together with the forgot-flow id to the
 * forgot-PIN endpoint from the checkout configuration. The base class supplies the common request
 * body, which getRequestBodyJSON extends. createCall wraps the post call in ForgotPinCall, whose
 * parseResponse turns the JSON reply into a PinCheckCodeResponse.
 */
package app.checkout.forgot;

import com.vk.api.sdk.VKApiManager;
import com.vk.superapp.api.internal.requests.checkout.base.CheckoutApiCommand;
import com.vk.superapp.core.api.call.HttpUrlPostCall;

import app.sdk.api.core.chain.ChainCall;
import app.checkout.response.pin.PinCheckCodeResponse;
import app.sdk.superapp.api.internal.requests.checkout.CheckoutConfig;
import app.sdk.superapp.api.internal.requests.checkout.call.JsonResponseCall;

import org.json.JSONException;
import org.json.JSONObject;

public final class PinForgotCommand extends CheckoutApiCommand<PinCheckCodeResponse> {
    public final String code;
    public final String forgotId;
    public final String url;

    public PinForgotCommand(String code, String forgotId, CheckoutConfig config) {
        super(config);
        this.code = code;
        this.forgotId = forgotId;
        // The endpoint is read once here, so reassigning the config field later does not affect
        // this command.
        this.url = config.checkoutApi.forgotPinUrl;
    }

    @Override
    public ChainCall<PinCheckCodeResponse> createCall(HttpUrlPostCall call, VKApiManager manager) {
        return new ForgotPinCall(call, manager);
    }

    @Override
    public JSONObject getRequestBodyJSON() {
        try {
            // With org.json, a null code or id removes that key instead of sending null.
            JSONObject body = super.getRequestBodyJSON().put("code", code).put("pin_forgot_id", forgotId);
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
     * Passes the reply object as a whole to PinCheckCodeResponse, which decides which fields it
     * reads.
     */
    public static final class ForgotPinCall extends JsonResponseCall {
        public ForgotPinCall(HttpUrlPostCall call, VKApiManager manager) {
            super(call, manager);
        }

        @Override
        public Object parseResponse(JSONObject response) {
            return new PinCheckCodeResponse(response);
        }
    }
}
