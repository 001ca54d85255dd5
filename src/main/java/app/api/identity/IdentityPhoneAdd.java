/*
 * Sends a labelled phone to identity.addPhone, then rebuilds the answered card from its label,
 * number and id.
 */
package app.api.identity;

import com.vk.superapp.api.dto.identity.WebIdentityLabel;
import com.vk.superapp.api.dto.identity.WebIdentityPhone;

import app.screen.resolve.ApiRequest;

import org.json.JSONObject;

/** Adds a phone to the user's identity card; answers the stored card. */
public final class IdentityPhoneAdd extends ApiRequest<WebIdentityPhone> {
    public IdentityPhoneAdd(WebIdentityLabel label, String phone) {
        super("identity.addPhone");
        IdentityLabels.put(this, label);
        // The request sends the field as phone, but the answered card holds it under number.
        putString("phone", phone);
    }

    @Override
    public WebIdentityPhone parseResponse(JSONObject r) throws Exception {
        JSONObject card = r.getJSONObject("response");
        // All three fields are required; if any one is missing, JSONException is thrown.
        return new WebIdentityPhone(new WebIdentityLabel(card.getJSONObject("label")), card.getString("number"), card.getInt("id"));
    }
}
