/*
 * Requests apps.getDevicePermissions for one app and turns the JSON reply into an AppPermissions
 * value. The constructor only sets app_id. parseResponse reads the response object and builds a
 * list of VkAuthAppScope from vk_connect_permissions and a string list from permissions. It also
 * reads the terms and privacy_policy strings, then passes all four values to the AppPermissions
 * constructor.
 */
package api.apps.permissions;

import app.auth.utils.AuthCallbackDefaults;
import app.launch.model.AppPermissions;
import app.vkauth.model.VkAuthAppScope;
import app.screen.resolve.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GetDevicePermissions extends ApiRequest<AppPermissions> {

    public GetDevicePermissions(long appId) {
        super("apps.getDevicePermissions");
        putLongParam("app_id", appId);
    }

    /**
     * Throws JSONException when response is missing or is not an object, or when a scope entry
     * lacks name or title; every other field is optional.
     */
    @Override
    public AppPermissions parseResponse(JSONObject jsonObject) throws JSONException {
        Intrinsics.checkNotNullParameter(jsonObject, "r");
        JSONObject response = jsonObject.getJSONObject("response");
        Intrinsics.checkNotNullExpressionValue(response, "r.getJSONObject(\"response\")");
        Intrinsics.checkNotNullParameter(response, "json");
        List list = null;
        JSONArray vkConnectPermissions = response.optJSONArray("vk_connect_permissions");
        // Stays null when vk_connect_permissions is absent, so AppPermissions then receives null
        // scopes, unlike permissions, which falls back to an empty list.
        ArrayList<VkAuthAppScope> scopes = null;
        if (vkConnectPermissions != null) {
            scopes = new ArrayList<>(vkConnectPermissions.length());
            int length = vkConnectPermissions.length();
            if (length > 0) {
                int index = 0;
                while (true) {
                    int next = index + 1;
                    JSONObject scopeJson = vkConnectPermissions.optJSONObject(index);
                    // Entries that are not JSON objects are skipped, so a three-element array
                    // holding one string yields two scopes.
                    if (scopeJson != null) {
                        Intrinsics.checkNotNullParameter(scopeJson, "json");
                        String description = scopeJson.optString("description");
                        // a blank description is treated as absent
                        if (description == null || StringsKt.isBlank(description)) {
                            description = null;
                        }
                        String name = scopeJson.getString("name");
                        Intrinsics.checkNotNullExpressionValue(name, "json.getString(\"name\")");
                        String title = scopeJson.getString("title");
                        Intrinsics.checkNotNullExpressionValue(title, "json.getString(\"title\")");
                        scopes.add(new VkAuthAppScope(name, title, description));
                    }
                    // Walks indices 0 to length-1; the length > 0 check above keeps an empty array
                    // from being read at index 0.
                    if (next >= length) {
                        break;
                    }
                    index = next;
                }
            }
        }
        JSONArray permissionsArray = response.optJSONArray("permissions");
        if (permissionsArray != null) {
            list = AuthCallbackDefaults.toStringList(permissionsArray);
        }
        // A missing permissions array becomes the Kotlin empty list, so the list passed on is
        // never null.
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        // optString yields an empty string, not null, when terms or privacy_policy is missing.
        String terms = response.optString("terms");
        String privacyPolicy = response.optString("privacy_policy");
        return new AppPermissions(scopes, list, terms, privacyPolicy);
    }
}
