/*
 * Builds a "users.search" call from optional filters and parses the reply into a CountedList of
 * short user records. A filter is sent only when it is set: a non-empty query, positive country,
 * city and age values, a gender other than UNDEFINED and a relation other than NONE. limit and
 * offset are always sent. parseResponse tolerates a missing "response" or "items" and falls back
 * to the number of parsed items when "count" is absent.
 */
package app.superapp.api.requests.users;

import com.vk.superapp.api.VkGender;
import com.vk.superapp.api.VkRelation;
import com.vk.superapp.api.internal.requests.users.WebUserShortInfoParser;

import app.sdk.superapp.api.dto.common.CountedList;
import app.screen.resolve.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UsersSearchRequest extends ApiRequest {
    public UsersSearchRequest(String query, int limit, int offset, int countryId, int cityId, VkGender vkGender, int ageFrom, int ageTo, VkRelation vkRelation) {
        super("users.search");
        Intrinsics.checkNotNullParameter(vkGender, "gender");
        Intrinsics.checkNotNullParameter(vkRelation, "relationsStatus");
        // Both null and "" leave out "q".
        if (!(query == null || query.length() == 0)) {
            addStringParam("q", query);
        }
        addIntParam("limit", limit);
        addIntParam("offset", offset);
        // Zero or negative ids mean no filter; for example, cityId 0 leaves "city_id" out of the
        // request.
        if (countryId > 0) {
            addIntParam("country_id", countryId);
        }
        if (cityId > 0) {
            addIntParam("city_id", cityId);
        }
        if (vkGender != VkGender.UNDEFINED) {
            addIntParam("sex", vkGender.getCode());
        }
        // The two age bounds are independent, so ageFrom 18 with ageTo 0 sends only "age_from".
        if (ageFrom > 0) {
            addIntParam("age_from", ageFrom);
        }
        if (ageTo > 0) {
            addIntParam("age_to", ageTo);
        }
        if (vkRelation != VkRelation.NONE) {
            addIntParam("status", vkRelation.id);
        }
        addStringParam("fields", "name,photo_50,photo_100,photo_200,city");
    }

    @Override
    public Object parseResponse(JSONObject jSONObject) throws JSONException {
        Intrinsics.checkNotNullParameter(jSONObject, "r");
        JSONObject optJSONObject = jSONObject.optJSONObject("response");
        WebUserShortInfoParser itemParser = WebUserShortInfoParser.INSTANCE;
        Intrinsics.checkNotNullParameter(itemParser, "itemParser");
        CountedList result;
        // When "response" is missing or is not an object, the result is CountedList.EMPTY rather
        // than an exception.
        if (optJSONObject == null) {
            result = CountedList.EMPTY;
        } else {
            JSONArray optJSONArray = optJSONObject.optJSONArray("items");
            List items;
            // A missing "items" array becomes an empty list further down, which also makes the
            // fallback count 0.
            if (optJSONArray == null) {
                items = null;
            } else {
                ArrayList parsed = new ArrayList(optJSONArray.length());
                int length = optJSONArray.length();
                for (int index = 0; index < length; index++) {
                    // Unlike the opt lookups above, getJSONObject throws if an element of "items"
                    // is not an object.
                    JSONObject item = optJSONArray.getJSONObject(index);
                    Intrinsics.checkNotNullExpressionValue(item, "this.getJSONObject(i)");
                    parsed.add(itemParser.invoke(item));
                }
                items = parsed;
            }
            if (items == null) {
                items = EmptyList.INSTANCE;
            }
            // When "count" is absent, the number of parsed items is used instead; 3 items and no
            // "count" give a count of 3.
            result = new CountedList<>(optJSONObject.optInt("count", items.size()), items);
        }
        return result;
    }
}
