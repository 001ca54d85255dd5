/*
 * Sends the new address and its label to identity.addAddress, then turns the answered card into an
 * address object.
 */
package app.api.identity;

import com.vk.superapp.api.dto.identity.WebIdentityLabel;
import com.vk.superapp.api.dto.identity.WebIdentityAddress;

import app.screen.resolve.ApiRequest;

import org.json.JSONObject;

/** Adds an address to the user's identity card; answers the stored card (with its full address). */
public final class IdentityAddressAdd extends ApiRequest<WebIdentityAddress> {
    public IdentityAddressAdd(WebIdentityLabel label, String specifiedAddress, int countryId, int cityId, String postalCode) {
        super("identity.addAddress");
        // The label is sent as label_id or as label_name, whichever IdentityLabels chooses.
        IdentityLabels.put(this, label);
        putString("specified_address", specifiedAddress);
        putInt("country_id", countryId);
        putInt("city_id", cityId);
        putString("postal_code", postalCode);
    }

    @Override
    public WebIdentityAddress parseResponse(JSONObject r) throws Exception {
        // Every field of the card is read with a get call, so a card missing any of them throws
        // JSONException.
        return IdentityLabels.address(r.getJSONObject("response"));
    }
}
