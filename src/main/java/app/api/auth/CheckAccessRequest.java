/*
 * Calls auth.checkAccess with the access token, credential and hash as signed, authenticated
 * parameters, and reads a token back into a CheckAccessResponse.
 */
package app.api.auth;

import app.vkauth.model.CheckAccessResponse;
import app.screen.resolve.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class CheckAccessRequest extends ApiRequest {


    public CheckAccessRequest(String accessToken, String hash, String cred) {
        super("auth.checkAccess");
        requiresAuth = true;
        signed = true;
        addParam("token", accessToken);
        addParam("password", cred);
        addParam("code", hash);
    }

    @Override
    public Object parseResponse(JSONObject r) throws JSONException {
        // A reply without a response object throws JSONException, while a missing token field
        // gives an empty string.
        JSONObject response = r.getJSONObject("response");
        String token = response.optString("token");
        return new CheckAccessResponse(token);
    }
}
