/*
 * Checkout command that completes the forgot-PIN flow by sending the confirmation code, the new
 * PIN and the forgot-flow id to the reset URL from the checkout configuration. The base body from
 * CheckoutApiCommand is extended with these three fields. ResetPinCall parses the JSON reply into
 * a PinSetupResponse.
 */
package app.checkout.forgot;

import com.vk.api.sdk.VKApiManager;
import com.vk.superapp.api.internal.requests.checkout.base.CheckoutApiCommand;
import com.vk.superapp.core.api.call.HttpUrlPostCall;

import app.sdk.api.core.chain.ChainCall;
import app.checkout.response.pin.PinSetupResponse;
import app.sdk.superapp.api.internal.requests.checkout.CheckoutConfig;
import app.sdk.superapp.api.internal.requests.checkout.call.JsonResponseCall;

import org.json.JSONException;
import org.json.JSONObject;

public final class PinForgotResetCommand extends CheckoutApiCommand<PinSetupResponse> {
    public final String code;
    public final String pin;
    public final String forgotId;
    public final String url;

    public PinForgotResetCommand(String code, String pin, String forgotId, CheckoutConfig config) {
        super(config);
        this.code = code;
        this.pin = pin;
        this.forgotId = forgotId;
        // The endpoint is fixed at construction, and getEndpoint returns this value.
        this.url = config.checkoutApi.forgotPinResetUrl;
    }

    @Override
    public ChainCall<PinSetupResponse> createCall(HttpUrlPostCall call, VKApiManager manager) {
        return new ResetPinCall(call, manager);
    }

    @Override
    public JSONObject getRequestBodyJSON() {
        try {
            // The keys are added in sequence on the base body. With org.json, a null argument
            // drops its key rather than sending null.
            JSONObject body = super.getRequestBodyJSON().put("code", code).put("pin", pin).put("pin_forgot_id", forgotId);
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
     * Called by the chain created in createCall, this hands the whole reply object to
     * PinSetupResponse.
     */
    public static final class ResetPinCall extends JsonResponseCall {
        public ResetPinCall(HttpUrlPostCall call, VKApiManager manager) {
            super(call, manager);
        }

        @Override
        public Object parseResponse(JSONObject response) {
            return new PinSetupResponse(response);
        }
    }
}
