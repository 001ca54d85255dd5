/*
 * Builds a "friends.get" call that asks for a fixed set of profile fields, with a caller-chosen or
 * default order, offset and count. It parses the returned items into a list of WebUserShortInfo.
 */
package app.api.friends;

import com.vk.superapp.api.dto.user.WebUserShortInfo;

import app.screen.resolve.ApiRequest;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FriendsGetRequest extends ApiRequest {
    // each set bit of defaultsMask replaces one argument by its default: 1 order, 2 offset, 4 count
    public FriendsGetRequest(String order, int offset, int count, int defaultsMask) {
        super("friends.get");
        // For example, defaultsMask 5 (bits 1 and 4) sets order to "name" and count to 50, while
        // the offset that was passed in is kept.
        if ((defaultsMask & 1) != 0) {
            order = "name";
        }
        if ((defaultsMask & 2) != 0) {
            offset = 0;
        }
        if ((defaultsMask & 4) != 0) {
            count = 50;
        }
        // The joined value is "id, first_name, sex, last_name, photo_200"; the limit of -1 means
        // nothing is truncated.
        putString("fields",
                CollectionsKt.joinToString(CollectionsKt.listOf(new String[]{"id", "first_name", "sex", "last_name", "photo_200"}), ", ", "", "", -1, "...", null));
        putString("order", order);
        putInt("offset", offset);
        putInt("count", count);
    }

    @Override
    public Object parseResponse(JSONObject response) throws JSONException {
        // Both "response" and its "items" array are required, and either one missing throws
        // JSONException. An empty array yields an empty list.
        JSONArray items = response.getJSONObject("response").getJSONArray("items");
        ArrayList<WebUserShortInfo> list = new ArrayList<>();
        int length = items.length();
        for (int i = 0; i < length; i++) {
            JSONObject info = items.getJSONObject(i);
            list.add(WebUserShortInfo.CREATOR.fromJson(info));
        }
        return list;
    }
}
