/*
 * Sends a card id with its new label and phone to identity.editPhone, then rebuilds the stored
 * card the same way the add request does.
 */
package app.api.identity;

import com.vk.superapp.api.dto.identity.WebIdentityLabel;
import com.vk.superapp.api.dto.identity.WebIdentityPhone;

import app.screen.resolve.ApiRequest;

import org.json.JSONObject;

/** Changes a phone of the user's identity card; answers the stored card. */
public final class IdentityPhoneEdit extends ApiRequest<WebIdentityPhone> {
    public IdentityPhoneEdit(int id, WebIdentityLabel label, String phone) {
        super("identity.editPhone");
        // id selects the existing card to change.
        putInt("id", id);
        IdentityLabels.put(this, label);
        putString("phone", phone);
    }

    @Override
    public WebIdentityPhone parseResponse(JSONObject r) throws Exception {
        JSONObject card = r.getJSONObject("response");
        // The answer holds the phone under number, not phone. The label, number and id must all be
        // present, or JSONException is thrown.
        return new WebIdentityPhone(new WebIdentityLabel(card.getJSONObject("label")), card.getString("number"), card.getInt("id"));
    }
}
