/*
 * Posts a prepared form request through the superapp API manager and returns the "token" string
 * from the JSON reply. AnonymousTokenRequest builds the HttpUrlPostCall and passes it, along with
 * this chain step, to executeCall.
 */
package app.auth.anonymous;

import com.vk.api.sdk.VKApiManager;
import com.vk.api.sdk.exceptions.VKApiException;
import com.vk.superapp.core.api.SuperappApiManager;
import com.vk.superapp.core.api.call.HttpUrlPostCall;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.api.core.chain.ChainArgs;
import app.sdk.api.core.chain.ChainCall;

public final class AnonymousTokenCall extends ChainCall {
    public final VKApiManager apiManager;
    public final HttpUrlPostCall call;

    public AnonymousTokenCall(VKApiManager apiManager, HttpUrlPostCall call) {
        super(apiManager);
        this.apiManager = apiManager;
        this.call = call;
    }

    @Override
    public Object call(ChainArgs args) throws VKApiException, IOException, InterruptedException, JSONException {
        // The stored manager is cast to SuperappApiManager, so building this with any other
        // VKApiManager fails here with ClassCastException.
        String response = ((SuperappApiManager) apiManager).post(call);
        if (response == null) {
            throw new VKApiException("Response returned null instead of valid string response");
        }
        JSONObject responseJson = new JSONObject(response);
        // getString throws JSONException when the reply has no "token" key, so a missing token
        // surfaces as an exception, never as null.
        return responseJson.getString("token");
    }
}
