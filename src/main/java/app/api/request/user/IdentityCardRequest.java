/*
 * Loads the identity card through identity.getCard with no parameters and wraps the response
 * object in WebIdentityCardData; a missing response throws JSONException.
 */
package app.api.request.user;

import app.screen.resolve.ApiRequest;

import com.vk.superapp.api.dto.identity.WebIdentityCardData;

import org.json.JSONException;
import org.json.JSONObject;

public final class IdentityCardRequest extends ApiRequest {
    public IdentityCardRequest() {
        super("identity.getCard");
    }

    @Override
    public Object parseResponse(JSONObject r) throws JSONException {
        JSONObject response = r.getJSONObject("response");
        return new WebIdentityCardData(response);
    }
}
