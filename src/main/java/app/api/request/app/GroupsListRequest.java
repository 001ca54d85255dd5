/*
 * Fetches the groups list for an app through apps.getGroupsList and builds one AppsGroupsContainer
 * per item from the nested group object, the can_install flag, the install description and the
 * push checkbox state, returning the containers as a list.
 */
package app.api.request.app;

import app.screen.resolve.ApiRequest;

import com.vk.superapp.api.dto.app.AppsGroupsContainer;
import com.vk.superapp.api.dto.app.AppsGroupsContainer.CheckboxState;
import com.vk.superapp.api.dto.group.WebGroup;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GroupsListRequest extends ApiRequest {
    public GroupsListRequest(int appId) {
        super("apps.getGroupsList");
        putInt("app_id", appId);
    }

    @Override
    public Object parseResponse(JSONObject r) throws JSONException {
        // Unlike the other list requests here, a missing response or items array throws
        // JSONException instead of giving an empty list.
        JSONArray items = r.getJSONObject("response").getJSONArray("items");
        ArrayList arrayList = new ArrayList(items.length());
        int length = items.length();
        int i = 0;
        if (length > 0) {
            do {
                int next = i + 1;
                JSONObject json = items.getJSONObject(i);
                WebGroup.WebGroupCreator webGroupCreator = WebGroup.CREATOR;
                JSONObject groupJson = json.getJSONObject("group");
                WebGroup group = webGroupCreator.fromJson(groupJson);
                // can_install and install_description are required, and a missing one throws and
                // stops parsing of every item.
                boolean canInstall = json.getBoolean("can_install");
                String installDescription = json.getString("install_description");
                String pushState = json.optString("send_push_checkbox_state");
                CheckboxState[] values = CheckboxState.values();
                CheckboxState checkboxState = null;
                int stateIndex = 0;
                // Compares the state text against the first three CheckboxState constants in
                // declaration order and stops at the first match.
                while (true) {
                    if (stateIndex >= 3) {
                        break;
                    }
                    CheckboxState candidate = values[stateIndex];
                    if (Intrinsics.areEqual(candidate.getValue(), pushState)) {
                        checkboxState = candidate;
                        break;
                    }
                    stateIndex++;
                }
                // An absent or unrecognised push state falls back to DISABLE.
                arrayList.add(new AppsGroupsContainer(group, canInstall, installDescription, checkboxState != null ? checkboxState : CheckboxState.DISABLE));
                i = next;
            } while (i < length);
        }
        // toList returns a new list built from the collected containers.
        return CollectionsKt.toList(arrayList);
    }
}
