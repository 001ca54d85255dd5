package app.api.identity;

import com.vk.superapp.api.dto.identity.WebIdentityAddress;
import com.vk.superapp.api.dto.identity.WebIdentityLabel;

import app.screen.resolve.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** What the identity requests share: a card's label as parameters, and the address card of an answer. */
final class IdentityLabels {
    private IdentityLabels() {
    }

    /** A label of the server's list goes by its id, one the user typed by its name. */
    static void put(ApiRequest<?> request, WebIdentityLabel label) {
        if (label.isUnsetId()) {
            request.putString("label_name", label.getName());
        } else {
            request.putInt("label_id", label.getLabelId());
        }
    }

    static WebIdentityAddress address(JSONObject card) throws JSONException {
        return new WebIdentityAddress(new WebIdentityLabel(card.getJSONObject("label")), card.getString("full_address"),
                card.getString("postal_code"), card.getString("specified_address"), card.getInt("id"),
                card.getInt("city_id"), card.getInt("country_id"));
    }
}
