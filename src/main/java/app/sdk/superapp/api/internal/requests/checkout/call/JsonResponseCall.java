package app.sdk.superapp.api.internal.requests.checkout.call;

import com.vk.api.sdk.VKApiManager;
import com.vk.api.sdk.exceptions.VKApiException;
import com.vk.superapp.core.api.call.HttpUrlPostCall;

import app.sdk.api.core.chain.ChainCall;
import app.sdk.api.core.chain.ChainArgs;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one fixed post call inside a chain and hands the JSON body to the subclass for parsing.
 */
public abstract class JsonResponseCall<T> extends ChainCall<T> {
    public HttpUrlPostCall call;

    public abstract T parseResponse(JSONObject jSONObject) throws JSONException;

    public JsonResponseCall(HttpUrlPostCall call, VKApiManager manager) {
        super(manager);
        this.call = call;
    }

    @Override
    public T call(ChainArgs args) throws VKApiException, IOException, InterruptedException, JSONException {
        String response = this.manager.post(this.call);
        if (response != null) {
            JSONObject jSONObject = null;
            // A body that is not valid JSON raises a JSONException to the caller.
            try {
                jSONObject = new JSONObject(response);
            } catch (JSONException unused) {
                throw unused;
            }
            if (jSONObject == null) {
                jSONObject = new JSONObject();
            }
            return parseResponse(jSONObject);
        }
        // A null body raises an exception here; an empty or malformed body fails in the JSON
        // parse above.
        throw new VKApiException("Response returned null instead of valid string response");
    }
}
