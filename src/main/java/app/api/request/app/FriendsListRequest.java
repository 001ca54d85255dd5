/*
 * Pages through friends that can be invited to an app through apps.getFriendsList, asking for
 * name, sex and photo fields, and parses each returned item into a WebUserShortInfo.
 */
package app.api.request.app;

import app.screen.resolve.ApiRequest;

import com.vk.superapp.api.dto.user.WebUserShortInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FriendsListRequest extends ApiRequest {
    public FriendsListRequest(long appId, int offset, int count) {
        super("apps.getFriendsList");
        putLong("id", appId);
        putRawString("type", "invite");
        putInt("count", count);
        // offset and count select the page; for example, offset 20 with count 20 asks for entries
        // 21 to 40.
        putInt("offset", offset);
        putInt("extended", 1);
        putRawString("fields", "id,first_name,last_name,sex,photo_200");
    }

    @Override
    public Object parseResponse(JSONObject r) throws JSONException {
        List list;
        JSONObject response = r.optJSONObject("response");
        // A missing response object or a missing items array both return an empty list rather than
        // failing.
        if (response == null) {
            return EmptyList.INSTANCE;
        }
        JSONArray items = response.optJSONArray("items");
        if (items != null) {
            List arrayList = new ArrayList(items.length());
            int length = items.length();
            int i = 0;
            if (length > 0) {
                do {
                    int next = i + 1;
                    // Unlike those outer checks, a non-object entry throws JSONException and
                    // aborts the whole list.
                    JSONObject item = items.getJSONObject(i);
                    arrayList.add(WebUserShortInfo.CREATOR.fromJson(item));
                    i = next;
                } while (i < length);
            }
            list = arrayList;
        } else {
            list = null;
        }
        return list != null ? list : EmptyList.INSTANCE;
    }
}
