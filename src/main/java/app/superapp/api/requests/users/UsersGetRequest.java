/*
 * Builds a "users.get" call for a list of user ids and turns the reply into a list of short user
 * records. The constructor sends the ids as plain numbers under "user_ids", plus a fixed field
 * list. parseResponse reads the "response" array and converts each element with
 * WebUserShortInfo.CREATOR.fromJson.
 */
package app.superapp.api.requests.users;

import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.dto.user.WebUserShortInfo;

import app.screen.resolve.ApiRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UsersGetRequest extends ApiRequest {
    /**
     * Sent as "fields" on every call, whether or not any ids were given.
     */
    private static final String FIELDS = "id,first_name,last_name,sex,photo_200";

    public UsersGetRequest(List<UserId> userIds) {
        super("users.get");
        Intrinsics.checkNotNullParameter(userIds, "userIds");
        // An empty id list adds no "user_ids" parameter, so only "fields" is sent.
        if (!userIds.isEmpty()) {
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(userIds, 10));
            Iterator it = userIds.iterator();
            while (it.hasNext()) {
                // Each UserId is unwrapped to its long value; for example, ids 1 and 5 become the
                // list [1, 5].
                arrayList.add(Long.valueOf(((UserId) it.next()).value));
            }
            super.addListParam("user_ids", arrayList);
        }
        super.addStringParam("fields", FIELDS);
    }

    @Override
    public Object parseResponse(JSONObject r) throws JSONException {
        Intrinsics.checkNotNullParameter(r, "r");
        // getJSONArray throws JSONException when "response" is missing or is not an array, so a
        // malformed reply fails the call instead of giving an empty list.
        JSONArray jSONArray = r.getJSONArray("response");
        Intrinsics.checkNotNullExpressionValue(jSONArray, "r.getJSONArray(\"response\")");
        int length = jSONArray.length();
        ArrayList result = new ArrayList(length);
        for (int index = 0; index < length; index++) {
            JSONObject jSONObject = jSONArray.getJSONObject(index);
            Intrinsics.checkNotNullExpressionValue(jSONObject, "this.getJSONObject(i)");
            result.add(WebUserShortInfo.CREATOR.fromJson(jSONObject));
        }
        // The result keeps the order of the response array.
        return CollectionsKt.toList(result);
    }
}
