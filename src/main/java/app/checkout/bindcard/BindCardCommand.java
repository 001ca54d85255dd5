/*
 * Binds a payment card by sending its id to a checkout endpoint and turning the JSON reply into a
 * PayConfirmResponse. The base command drives the request through three overrides: the endpoint
 * read from the config at construction, a body that adds the card id to the base class body, and a
 * nested call whose parseResponse builds the typed result.
 */
package app.checkout.bindcard;

import com.vk.api.sdk.VKApiManager;
import com.vk.superapp.api.internal.requests.checkout.base.CheckoutApiCommand;
import com.vk.superapp.core.api.call.HttpUrlPostCall;

import app.checkout.response.pay.PayConfirmResponse;
import app.sdk.superapp.api.internal.requests.checkout.CheckoutConfig;
import app.sdk.superapp.api.internal.requests.checkout.call.JsonResponseCall;
import app.sdk.api.core.chain.ChainCall;

import org.json.JSONObject;

public final class BindCardCommand extends CheckoutApiCommand<PayConfirmResponse> {

    public final String cardId;
    public final String endpoint;

    public BindCardCommand(String cardId, CheckoutConfig config) {
        super(config);
        this.cardId = cardId;
        // The endpoint string is copied once here, so later reassignment of the config field does
        // not reach this command.
        this.endpoint = config.checkoutApi.bindCardEndpoint;
    }

    @Override
    public ChainCall<PayConfirmResponse> createCall(HttpUrlPostCall call, VKApiManager manager) {
        return new BindCardCall(call, manager);
    }

    @Override
    public JSONObject getRequestBodyJSON() {
        try {
            // The card id goes under the bind_id key; with a null id, JSONObject.put removes that
            // key instead of storing a null.
            JSONObject put = super.getRequestBodyJSON().put("bind_id", cardId);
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

    public static final class BindCardCall extends JsonResponseCall {
        public BindCardCall(HttpUrlPostCall call, VKApiManager manager) {
            super(call, manager);
        }

        @Override
        public Object parseResponse(JSONObject response) {
            return new PayConfirmResponse(response);
        }
    }
}
