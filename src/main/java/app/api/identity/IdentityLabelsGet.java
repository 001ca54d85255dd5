/*
 * Asks identity.getLabels for one card type and turns each element of the answered array into a
 * label, keeping the server's order.
 */
package app.api.identity;

import com.vk.superapp.api.dto.identity.WebIdentityLabel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import app.screen.resolve.ApiRequest;

import org.json.JSONObject;

/** The labels a card of the type may take (home, work...). */
public final class IdentityLabelsGet extends ApiRequest<List<WebIdentityLabel>> {
    public IdentityLabelsGet(String type) {
        super("identity.getLabels");
        putString("type", type);
    }

    @Override
    public List<WebIdentityLabel> parseResponse(JSONObject r) throws Exception {
        // The response must be an array; an empty array gives an empty list.
        JSONArray items = r.getJSONArray("response");
        List<WebIdentityLabel> labels = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            // Each element must be an object. Any other element throws JSONException and fails the
            // whole list.
            labels.add(new WebIdentityLabel(items.getJSONObject(i)));
        }
        return labels;
    }
}
