/*
 * Builds the auth.getCredentialsForService request from an app's uuid, timestamp, package name,
 * digest hash, SDK version and device ids, plus the shared auth parameters. parseResponse expects
 * the response to be a JSON array and turns each object entry into a VkAuthServiceCredentials.
 */
package app.api.auth;

import java.util.ArrayList;
import java.util.List;

import app.screen.resolve.ApiRequest;
import app.util.text.MessageUtils;
import app.vkauth.model.VkAuthServiceCredentials;
import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GetCredentialsForService extends ApiRequest {
    public GetCredentialsForService(String uuid, long timestamp, int appId, String packageName, String digestHash, String sdkVersion, String deviceId, String externalDeviceId) {
        super("auth.getCredentialsForService");
        MessageUtils.checkStringPairs(uuid, "uuid", packageName, "packageName", digestHash, "digestHash");
        addParam("uuid", uuid);
        addLongParam("timestamp", timestamp);
        addIntParam("app_id", appId);
        addParam("package", packageName);
        addParam("digest_hash", digestHash);
        addParam("v_sdk", sdkVersion);
        addParam("client_device_id", deviceId);
        addParam("client_external_device_id", externalDeviceId);
        // The shared auth parameters are appended after the request's own ones.
        List<Pair<String, String>> authParams = new AuthRequestParams().buildParams();
        for (Pair<String, String> pair : authParams) {
            addParam(pair.getFirst(), pair.getSecond());
        }
    }

    @Override
    public Object parseResponse(JSONObject r) throws JSONException {
        List<VkAuthServiceCredentials> list;
        Intrinsics.checkNotNullParameter(r, "r");
        // The response itself is the array here; if it is absent or not an array the method
        // returns an empty list.
        JSONArray items = r.optJSONArray("response");
        if (items != null) {
            list = new ArrayList<>(items.length());
            int length = items.length();
            // With length 2 the loop reads indices 0 and 1, then stops when next equals 2; an
            // empty array skips the loop and yields an empty list.
            if (length > 0) {
                int index = 0;
                while (true) {
                    int next = index + 1;
                    JSONObject json = items.optJSONObject(index);
                    if (json != null) {
                        Intrinsics.checkNotNullParameter(json, "json");
                        String token = json.getString("token");
                        Intrinsics.checkNotNullExpressionValue(token, "json.getString(\"token\")");
                        // A missing ttl becomes -1, unlike the 0 default used for app credentials.
                        long ttl = json.optLong("ttl", -1L);
                        // First and last name are required here, so a missing one throws
                        // JSONException and aborts the whole parse.
                        String firstName = json.getString("first_name");
                        Intrinsics.checkNotNullExpressionValue(firstName, "json.getString(\"first_name\")");
                        String lastName = json.getString("last_name");
                        Intrinsics.checkNotNullExpressionValue(lastName, "json.getString(\"last_name\")");
                        // Weight and user_hash are also required; the optional phone, photo and
                        // service_info fields pass null when absent.
                        list.add(new VkAuthServiceCredentials(token, ttl, firstName, lastName, json.optString("phone", null), json.optString("photo_50", null), json.optString("photo_100", null), json.optString("photo_200", null), json.optString("service_info", null), json.getInt("weight"), json.getString("user_hash")));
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
