/*
 * Loads named feature toggles through account.getTogglesAnonym, sending the names comma-joined,
 * and returns the response version with one AccountFeature per toggle.
 */
package app.api.request.user;

import app.account.anonymous.AccountFeature;
import app.account.anonymous.AccountToggles;
import app.screen.resolve.ApiRequest;
import app.auth.utils.AuthCallbackDefaults;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TogglesRequest extends ApiRequest {
    public TogglesRequest(List<String> toggles) {
        super("account.getTogglesAnonym");
        // For example, the names a and b are sent as a,b.
        putRawString("toggles", String.join(",", toggles));
        this.useCache = true;
        this.requiresAuth = true;
        this.requiresSession = true;
    }

    @Override
    public Object parseResponse(JSONObject r) throws JSONException {
        JSONObject response = r.getJSONObject("response");
        // A missing version reads as 0.
        int version = response.optInt("version", 0);
        JSONArray togglesArray = response.optJSONArray("toggles");
        List list = null;
        // Without a toggles array the result holds an empty list, not null.
        if (togglesArray != null) {
            ArrayList arrayList = new ArrayList(togglesArray.length());
            int length = togglesArray.length();
            int i = 0;
            if (length > 0) {
                // The loop runs once per entry and exits after the last index; each entry needs a
                // name, or JSONException aborts parsing.
                while (true) {
                    int next = i + 1;
                    JSONObject item = togglesArray.getJSONObject(i);
                    String name = item.getString("name");
                    // enabled defaults to false when it is absent.
                    boolean enabled = item.optBoolean("enabled", false);
                    arrayList.add(new AccountFeature(name, enabled, AuthCallbackDefaults.optStringOrNull(item, "value")));
                    if (next >= length) {
                        break;
                    }
                    i = next;
                }
            }
            list = arrayList;
        }
        return new AccountToggles(version, list != null ? list : EmptyList.INSTANCE);
    }
}
