/*
 * Builds storage.getKeys for one app, sending the filter flag as global (1 or 0) plus offset and
 * count for paging. It returns the response array unchanged.
 */
package api.storage;

import app.screen.resolve.ApiRequest;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GetStorageKeys extends ApiRequest<JSONArray> {

    public GetStorageKeys(long appId, boolean filter, int offset, int limit) {
        super("storage.getKeys");
        putLong("app_id", appId);
        putIntValue("global", filter ? 1 : 0);
        putIntValue("offset", offset);
        // limit is sent under the name count.
        putIntValue("count", limit);
    }

    @Override
    public JSONArray parseResponse(JSONObject jsonObject) throws JSONException {
        Intrinsics.checkNotNullParameter(jsonObject, "r");
        // Throws JSONException if response is absent or is not an array.
        JSONArray jsonArray = jsonObject.getJSONArray("response");
        Intrinsics.checkNotNullExpressionValue(jsonArray, "r.getJSONArray(\"response\")");
        return jsonArray;
    }
}
