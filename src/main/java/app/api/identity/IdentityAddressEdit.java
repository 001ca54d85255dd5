/*
 * Sends the card's id with the new label and address fields to identity.editAddress, then parses
 * the stored card the same way the add request does.
 */
package app.api.identity;

import com.vk.superapp.api.dto.identity.WebIdentityLabel;
import com.vk.superapp.api.dto.identity.WebIdentityAddress;

import app.screen.resolve.ApiRequest;

import org.json.JSONObject;

/** Changes an address of the user's identity card; answers the stored card. */
public final class IdentityAddressEdit extends ApiRequest<WebIdentityAddress> {
    public IdentityAddressEdit(int id, WebIdentityLabel label, String specifiedAddress, int countryId, int cityId, String postalCode) {
        super("identity.editAddress");
        // id picks the existing card to change; the other fields replace its values.
        putInt("id", id);
        IdentityLabels.put(this, label);
        putString("specified_address", specifiedAddress);
        putInt("country_id", countryId);
        putInt("city_id", cityId);
        putString("postal_code", postalCode);
    }

    @Override
    public WebIdentityAddress parseResponse(JSONObject r) throws Exception {
        // A card that lacks any of the fields read throws JSONException.
        return IdentityLabels.address(r.getJSONObject("response"));
    }
}
