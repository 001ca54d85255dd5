/*
 * Sends a labelled e-mail to identity.addEmail, then rebuilds the answered card from its label,
 * e-mail and id.
 */
package app.api.identity;

import com.vk.superapp.api.dto.identity.WebIdentityLabel;
import com.vk.superapp.api.dto.identity.WebIdentityEmail;

import app.screen.resolve.ApiRequest;

import org.json.JSONObject;

/** Adds an e-mail to the user's identity card; answers the stored card. */
public final class IdentityEmailAdd extends ApiRequest<WebIdentityEmail> {
    public IdentityEmailAdd(WebIdentityLabel label, String email) {
        super("identity.addEmail");
        // The label is sent by id or by name, as IdentityLabels.put decides.
        IdentityLabels.put(this, label);
        putString("email", email);
    }

    @Override
    public WebIdentityEmail parseResponse(JSONObject r) throws Exception {
        JSONObject card = r.getJSONObject("response");
        // All three fields are required; if any one is missing, JSONException is thrown.
        return new WebIdentityEmail(new WebIdentityLabel(card.getJSONObject("label")), card.getString("email"), card.getInt("id"));
    }
}
