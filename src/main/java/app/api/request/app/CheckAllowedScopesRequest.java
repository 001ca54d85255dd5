/*
 * Asks apps.checkAllowedScopes which of the given scopes an app may use and returns a map from
 * each scope name to its Boolean allowed flag, in response order.
 */
package app.api.request.app;

import app.screen.resolve.ApiRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.collections.MapsKt;

public final class CheckAllowedScopesRequest extends ApiRequest {
    public CheckAllowedScopesRequest(long appId, String scopes) {
        super("apps.checkAllowedScopes");
        putLong("app_id", appId);
        putRawString("scopes", scopes);
    }

    @Override
    public Object parseResponse(JSONObject r) throws JSONException {
        Map map;
        // A missing or non-array response gives an empty map instead of an error.
        JSONArray items = r.optJSONArray("response");
        if (items != null) {
            List list = new ArrayList(items.length());
            int length = items.length();
            int i = 0;
            if (length > 0) {
                do {
                    int next = i + 1;
                    // Entries that are not objects are skipped, but an object lacking scope or
                    // allowed throws JSONException.
                    JSONObject item = items.optJSONObject(i);
                    if (item != null) {
                        String scope = item.getString("scope");
                        Boolean allowed = Boolean.valueOf(item.getBoolean("allowed"));
                        list.add(new Pair(scope, allowed));
                    }
                    i = next;
                } while (i < length);
            }
            // The map is sized from the pair count with a floor of 16, so 3 pairs still get
            // capacity 16.
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 10));
            if (capacity < 16) {
                capacity = 16;
            }
            map = new LinkedHashMap(capacity);
            Iterator it = ((ArrayList) list).iterator();
            while (it.hasNext()) {
                Pair pair = (Pair) it.next();
                // A repeated scope keeps the later allowed value, while the LinkedHashMap keeps
                // that key's first insertion position.
                map.put(pair.getFirst(), pair.getSecond());
            }
        } else {
            map = null;
        }
        return map != null ? map : MapsKt.emptyMap();
    }
}
