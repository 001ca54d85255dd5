/*
 * Verifies a PIN for this device and returns a TokenResponse parsed from the reply. The body
 * extends the base class body with the PIN, the device id passed in, a fixed platform value and
 * the device model. It is posted to the endpoint copied from the config at construction.
 */
package app.checkout.pay;

import android.os.Build;

import com.vk.api.sdk.VKApiManager;
import com.vk.superapp.api.internal.requests.checkout.base.CheckoutApiCommand;
import com.vk.superapp.core.api.call.HttpUrlPostCall;

import app.checkout.response.token.TokenResponse;
import app.sdk.superapp.api.internal.requests.checkout.CheckoutConfig;
import app.sdk.superapp.api.internal.requests.checkout.call.JsonResponseCall;
import app.sdk.api.core.chain.ChainCall;

import org.json.JSONObject;

public final class PinVerifyCommand extends CheckoutApiCommand<TokenResponse> {

    public final String deviceId;
    public final String pin;
    public final String endpoint;

    /**
     * The PIN comes before the device id in the parameter list, the reverse of the field order, so
     * callers must keep that order or the two values swap.
     */
    public PinVerifyCommand(String pin, String deviceId, CheckoutConfig config) {
        super(config);
        this.pin = pin;
        this.deviceId = deviceId;
        this.endpoint = config.checkoutApi.pinVerifyEndpoint;
    }

    @Override
    public ChainCall<TokenResponse> createCall(HttpUrlPostCall call, VKApiManager manager) {
        return new PinVerifyCall(call, manager);
    }

    @Override
    public JSONObject getRequestBodyJSON() {
        try {
            // Build.MODEL is read when the body is built. Each put returns the same JSONObject, so
            // the chain fills one object, and a null pin or device id drops that key.
            JSONObject put = super.getRequestBodyJSON().put("platform", "android").put("pin", this.pin).put("device_name", Build.MODEL).put("device_id", this.deviceId);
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

    public static final class PinVerifyCall extends JsonResponseCall {
        public PinVerifyCall(HttpUrlPostCall call, VKApiManager manager) {
            super(call, manager);
        }

        @Override
        public Object parseResponse(JSONObject response) {
            return new TokenResponse(response);
        }
    }
}
