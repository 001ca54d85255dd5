/*
 * Builds the auth.getCredentialsForApp request for one app id plus the shared auth parameters, and
 * parses its reply into a list of VkAuthAppCredentials. parseResponse walks the response's
 * optional tokens array and turns each object entry into one credentials item.
 */
package app.api.auth;

import java.util.ArrayList;
import java.util.List;

import app.screen.resolve.ApiRequest;
import app.vkauth.model.VkAuthAppCredentials;
import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GetCredentialsForApp extends ApiRequest {
    public GetCredentialsForApp(long appId) {
        super("auth.getCredentialsForApp");
        addLongParam("app_id", appId);
        // The common parameters from AuthRequestParams are added after app_id, each name and value
        // pair in list order.
        List<Pair<String, String>> authParams = new AuthRequestParams().buildParams();
        for (Pair<String, String> pair : authParams) {
            putParam(pair.getFirst(), pair.getSecond());
        }
    }

    @Override
    public Object parseResponse(JSONObject r) throws JSONException {
        List<VkAuthAppCredentials> list;
        Intrinsics.checkNotNullParameter(r, "r");
        // A missing response object throws JSONException, while a missing tokens array only leads
        // to the empty list below.
        JSONArray tokens = r.getJSONObject("response").optJSONArray("tokens");
        if (tokens != null) {
            list = new ArrayList<>(tokens.length());
            int length = tokens.length();
            // The loop visits indices 0 to length minus 1; with three tokens it reads 0, 1 and 2
            // and stops once next reaches 3.
            if (length > 0) {
                int index = 0;
                while (true) {
                    int next = index + 1;
                    JSONObject json = tokens.optJSONObject(index);
                    // Entries that are not JSON objects give null from optJSONObject and are
                    // skipped, so the list can be shorter than the array.
                    if (json != null) {
                        Intrinsics.checkNotNullParameter(json, "json");
                        String token = json.getString("token");
                        Intrinsics.checkNotNullExpressionValue(token, "json.getString(\"token\")");
                        // Here ttl defaults to 0 when absent, whereas token and uuid are required
                        // and throw JSONException if missing.
                        int ttl = json.optInt("ttl", 0);
                        String uuid = json.getString("uuid");
                        Intrinsics.checkNotNullExpressionValue(uuid, "json.getString(\"uuid\")");
                        String firstName = json.optString("first_name", "");
                        Intrinsics.checkNotNullExpressionValue(firstName, "json.optString(\"first_name\", \"\")");
                        String lastName = json.optString("last_name", "");
                        Intrinsics.checkNotNullExpressionValue(lastName, "json.optString(\"last_name\", \"\")");
                        // Phone, the three photo sizes and service_info pass null when absent;
                        // first and last name fall back to an empty string.
                        list.add(new VkAuthAppCredentials(token, ttl, uuid, firstName, lastName, json.optString("phone", null), json.optString("photo_50", null), json.optString("photo_100", null), json.optString("photo_200", null), json.optString("service_info", null)));
                    }
                    if (next >= length) {
                        break;
                    }
                    index = next;
                }
            }
        } else {
            list = null;
        }
        if (list == null) {
            return EmptyList.INSTANCE;
        }
        return list;
    }
}
