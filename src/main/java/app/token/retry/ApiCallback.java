/*
 * Sends one POST to the auth server through the API manager and turns the JSON answer into an
 * ApiResponse. Every top-level field is kept as a string, in the answer's order, and the access
 * token is taken from the field the caller named. A body that is not JSON, or an answer with an
 * error field, raises VKWebAuthException instead.
 */
package app.token.retry;

import app.sdk.api.core.chain.ChainArgs;
import app.sdk.api.core.chain.ChainCall;
import app.token.result.ApiResponse;

import com.vk.api.sdk.VKApiManager;
import com.vk.superapp.core.api.VKWebAuthException;
import com.vk.superapp.core.api.call.HttpUrlPostCall;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts an auth-server call and reads its JSON answer into an ApiResponse; an answer with an
 * `error` becomes VKWebAuthException.
 */
public final class ApiCallback extends ChainCall<ApiResponse> {
    public final HttpUrlPostCall call;
    public final String accessTokenParameterName;

    public ApiCallback(VKApiManager manager, HttpUrlPostCall call, String accessTokenParameterName) {
        super(manager);
        this.call = call;
        this.accessTokenParameterName = accessTokenParameterName;
    }

    @Override
    public ApiResponse call(ChainArgs args) throws Exception {
        JSONObject answer;
        try {
            answer = new JSONObject(manager.post(call));
        } catch (JSONException e) {
            // A body that is not JSON gets the code invalid_response and the parser's message.
            throw new VKWebAuthException(0, "invalid_response", e.getMessage(), null, null, null);
        }
        if (answer.has("error")) {
            // The description and redirect_uri are null when missing; the last argument is null
            // unless error is itself an object.
            throw new VKWebAuthException(0, answer.optString("error"), answer.optString("error_description", null),
                    answer.optString("redirect_uri", null), answer, answer.optJSONObject("error"));
        }
        Map<String, String> values = new LinkedHashMap<>();
        Iterator<String> keys = answer.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Each value becomes a string, so {"expires_in":0} is stored as "0".
            values.put(key, answer.optString(key));
        }
        // The token is null when the answer lacks the named field.
        return new ApiResponse(values, values.get(accessTokenParameterName));
    }
}
