// Part of the stand-in API server (LocalApiServer): the people search "users.search" over the
// server's own users, paged by offset and count, filtered by the query and the search parameters.
package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * users.search: q (part of the full name, any case), offset, limit (default 20), city_id, country_id,
 * sex (1 female, 2 male), age_from/age_to (against the user's "age"), status (relation); a
 * parameter that is absent or 0 does not filter. Answers {count: all matches, items: the page}.
 */
public final class PeopleSearch {
    private PeopleSearch() {
    }

    /** Adds a user that the search finds (city and country ids with the city's title; 0 for none). */
    public static void addUser(LocalApiServer server, long id, String first, String last, int cityId, String cityTitle,
                               int countryId, int sex, int age) throws JSONException {
        JSONObject user = new JSONObject().put("id", id).put("first_name", first).put("last_name", last)
                .put("screen_name", "id" + id).put("sex", sex).put("age", age).put("photo_100", "").put("photo_200", "");
        if (cityId != 0) {
            user.put("city", new JSONObject().put("id", cityId).put("title", cityTitle));
        }
        if (countryId != 0) {
            user.put("country", new JSONObject().put("id", countryId));
        }
        server.users.put(id, user);
    }

    static JSONObject search(Map<Long, JSONObject> users, Map<String, String> p) throws JSONException {
        String q = p.containsKey("q") ? p.get("q").toLowerCase() : "";
        int offset = number(p, "offset", 0);
        int count = number(p, "limit", 20);
        JSONArray found = new JSONArray();
        for (JSONObject user : new TreeMap<>(users).values()) {
            String full = (user.getString("first_name") + " " + user.getString("last_name")).toLowerCase();
            if (full.contains(q) && matches(user, "city", number(p, "city_id", 0)) && matches(user, "country", number(p, "country_id", 0))
                    && (number(p, "sex", 0) == 0 || user.optInt("sex") == number(p, "sex", 0))
                    && (number(p, "age_from", 0) == 0 || user.optInt("age") >= number(p, "age_from", 0))
                    && (number(p, "age_to", 0) == 0 || user.optInt("age") <= number(p, "age_to", 0))
                    && (number(p, "status", 0) == 0 || user.optInt("relation") == number(p, "status", 0))) {
                found.put(user);
            }
        }
        JSONArray page = new JSONArray();
        for (int i = offset; i < Math.min(found.length(), offset + count); i++) {
            page.put(found.get(i));
        }
        return new JSONObject().put("count", found.length()).put("items", page);
    }

    private static boolean matches(JSONObject user, String key, int id) {
        JSONObject place = user.optJSONObject(key);
        return id == 0 || (place != null && place.optInt("id") == id);
    }

    private static int number(Map<String, String> p, String key, int fallback) {
        String value = p.get(key);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }
}
