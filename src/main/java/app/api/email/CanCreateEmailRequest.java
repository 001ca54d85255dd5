/*
 * Asks the "email.canCreate" API method whether a mailbox can be created for the given username,
 * and turns the reply into an EmailCreationResponse with a status, a reason and any suggested
 * alternatives.
 */
package app.api.email;

import app.auth.utils.AuthCallbackDefaults;
import app.email.response.EmailCreationResponse;
import app.screen.resolve.ApiRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CanCreateEmailRequest extends ApiRequest {
    public CanCreateEmailRequest(String username) {
        super("email.canCreate");
        addParam("username", username);
    }

    @Override
    public Object parseResponse(JSONObject response) throws JSONException {
        // A missing "response" object throws JSONException. Inside it, a missing status reads as
        // false and a missing reason reads as an empty string.
        JSONObject json = response.getJSONObject("response");
        JSONArray suggestions = json.optJSONArray("suggestions");
        return new EmailCreationResponse(json.optBoolean("status"), json.optString("reason"),
                suggestions == null ? null : AuthCallbackDefaults.toStringList(suggestions));
    }
}
