/*
 * Sends the "email.create" API call for a username along with the user's ads consent, and parses
 * the reply into the same EmailCreationResponse shape as the availability check.
 */
package app.api.email;

import app.auth.utils.AuthCallbackDefaults;
import app.email.response.EmailCreationResponse;
import app.screen.resolve.ApiRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CreateEmailRequest extends ApiRequest {
    public CreateEmailRequest(String username, boolean adsAcceptance) {
        super("email.create");
        addParam("username", username);
        // The consent flag is sent as the string "1" for true and "0" for false.
        params.put("ads_acceptance", adsAcceptance ? "1" : "0");
    }

    @Override
    public Object parseResponse(JSONObject response) throws JSONException {
        JSONObject json = response.getJSONObject("response");
        // Suggestions stay null when the field is absent or is not an array, rather than becoming
        // an empty list.
        JSONArray suggestions = json.optJSONArray("suggestions");
        return new EmailCreationResponse(json.optBoolean("status"), json.optString("reason"),
                suggestions == null ? null : AuthCallbackDefaults.toStringList(suggestions));
    }
}
