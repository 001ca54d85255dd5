/*
 * Builds storage.get for the given keys of one app and returns the response array as it is,
 * without inspecting its entries.
 */
package api.storage;

import app.screen.resolve.ApiRequest;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GetStorage extends ApiRequest<JSONArray> {

    public GetStorage(String[] keys, long appId, boolean filter) {
        super("storage.get");
        Intrinsics.checkNotNullParameter(keys, "keys");
        Intrinsics.checkNotNullParameter("keys", "name");
        Intrinsics.checkNotNullParameter(keys, "values");
        // Joins all keys with commas and no limit on their number, so {a, b} is sent as a,b.
        putString("keys", ArraysKt.joinToString(keys, ",", "", "", -1, "...", null));
        putLong("app_id", appId);
        // filter is sent as global: 1 for true, 0 for false.
        putIntValue("global", filter ? 1 : 0);
    }

    @Override
    public JSONArray parseResponse(JSONObject jsonObject) throws JSONException {
        Intrinsics.checkNotNullParameter(jsonObject, "r");
        // getJSONArray throws JSONException when response is missing or is not an array.
        JSONArray jsonArray = jsonObject.getJSONArray("response");
        Intrinsics.checkNotNullExpressionValue(jsonArray, "r.getJSONArray(\"response\")");
        return jsonArray;
    }
}
