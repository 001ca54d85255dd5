/*
 * Sends an authorized payment. The body is the PayRequest's own JSON with the shared auth data
 * attached under auth, and it is posted to the endpoint taken from the config when the command is
 * built. The nested call turns the reply into a TransactionStatusInfoResponse, and the base
 * command ties body, endpoint and call together.
 */
package app.checkout.pay;

import com.vk.api.sdk.VKApiManager;
import com.vk.superapp.api.internal.requests.checkout.base.CheckoutApiCommand;
import com.vk.superapp.core.api.call.HttpUrlPostCall;

import vk.pay.api.PayRequest;
import app.checkout.response.transaction.TransactionStatusInfoResponse;
import app.sdk.superapp.api.internal.requests.checkout.CheckoutConfig;
import app.sdk.superapp.api.internal.requests.checkout.authdata.CheckoutAuthDataHolder;
import app.sdk.superapp.api.internal.requests.checkout.call.JsonResponseCall;
import app.sdk.api.core.chain.ChainCall;

import org.json.JSONObject;

/**
 * Pays with a PayRequest plus the stored auth data and reads the reply as a
 * TransactionStatusInfoResponse.
 */
public final class AuthorizedPayCommand extends CheckoutApiCommand<TransactionStatusInfoResponse> {

    public final String endpoint;
    public final PayRequest requestBody;

    public AuthorizedPayCommand(PayRequest requestBody, CheckoutConfig config) {
        super(config);
        this.requestBody = requestBody;
        this.endpoint = config.checkoutApi.authorizedPayEndpoint;
    }

    @Override
    public ChainCall<TransactionStatusInfoResponse> createCall(HttpUrlPostCall call, VKApiManager manager) {
        return new AuthorizedPayCall(call, manager);
    }

    @Override
    public JSONObject getRequestBodyJSON() {
        try {
            // Unlike the other commands here, the body starts from the request's toJson rather
            // than from super.getRequestBodyJSON(), so the base class body is not used.
            JSONObject put = this.requestBody.toJson();
            CheckoutAuthDataHolder holder = CheckoutAuthDataHolder.INSTANCE;
            // Auth data is read from the shared holder each time the body is built, so it must be
            // set before the request runs. Any exception, checked or not, is rethrown unchanged
            // through sneakyThrow.
            JSONObject put2 = put.put("auth", CheckoutAuthDataHolder.authData.toJson());
            return put2;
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

    public static final class AuthorizedPayCall extends JsonResponseCall {
        public AuthorizedPayCall(HttpUrlPostCall call, VKApiManager manager) {
            super(call, manager);
        }

        @Override
        public Object parseResponse(JSONObject response) {
            return new TransactionStatusInfoResponse(response);
        }
    }
}
