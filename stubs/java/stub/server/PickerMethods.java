// Part of the stand-in API server (LocalApiServer): the calls behind a mini app's community and
// friends pickers. The user's friends and the communities each user runs are kept per server.
package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * friends.get (order "name" sorts by first then last name) and apps.getFriendsList: the signed-in
 * user's friends, a page at offset/count. apps.getGroupsList: the communities the user runs, each
 * with whether the app can still be added there (can_install), a line on what adding means and its
 * push check box state. apps.addToGroup: the app goes into a community the user runs, once.
 * database.getCities: the cities the users live in (the city picker).
 */
public final class PickerMethods {
    private final LocalApiServer server;
    /** userId -> the ids of the user's friends */
    private final Map<Long, Set<Long>> friends = new ConcurrentHashMap<>();
    /** The communities, with the id of the user who runs each ("admin_id"). */
    private final List<JSONObject> groups = new CopyOnWriteArrayList<>();
    /** "appId->groupId push" of each app added to a community (apps.addToGroup) */
    public final List<String> installed = new CopyOnWriteArrayList<>();

    PickerMethods(LocalApiServer server) {
        this.server = server;
    }

    /** The two users become friends. */
    public void addFriends(long userId, long friendId) {
        friends.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet()).add(friendId);
        friends.computeIfAbsent(friendId, k -> ConcurrentHashMap.newKeySet()).add(userId);
    }

    /** A community that the user runs; pushState is "available", "disable" or "hidden". */
    public void addGroup(long groupId, String name, long adminId, String pushState) throws JSONException {
        groups.add(new JSONObject().put("id", groupId).put("name", name).put("screen_name", "club" + groupId)
                .put("is_closed", 0).put("admin_id", adminId).put("push_state", pushState));
    }

    Object call(String name, Map<String, String> p, Long userId) throws JSONException, LocalApiServer.ApiError {
        switch (name) {
            case "friends.get":
            case "apps.getFriendsList":
                return friendsPage(p, LocalApiServer.signedIn(userId));
            case "apps.getGroupsList":
                return groupsList(LocalApiServer.required(p, "app_id"), LocalApiServer.signedIn(userId));
            case "apps.addToGroup":
                return addToGroup(LocalApiServer.required(p, "app_id"), LocalApiServer.required(p, "group_id"),
                        "1".equals(p.get("should_send_push")), LocalApiServer.signedIn(userId));
            case "database.getCities":
                return cities(p);
            default:
                return null;
        }
    }

    /** The cities the server's users live in, of the country (country_id; 0 any) whose titles contain q. */
    private JSONObject cities(Map<String, String> p) throws JSONException {
        String country = p.getOrDefault("country_id", "0");
        String q = p.getOrDefault("q", "").toLowerCase();
        Map<Long, JSONObject> found = new java.util.TreeMap<>();
        for (JSONObject user : server.users.values()) {
            JSONObject city = user.optJSONObject("city");
            JSONObject userCountry = user.optJSONObject("country");
            boolean inCountry = country.equals("0") || (userCountry != null && country.equals(String.valueOf(userCountry.optLong("id"))));
            if (city != null && inCountry && city.optString("title").toLowerCase().contains(q)) {
                found.put(city.getLong("id"), new JSONObject().put("id", city.getLong("id")).put("title", city.getString("title")));
            }
        }
        JSONArray items = new JSONArray(found.values());
        return new JSONObject().put("count", items.length()).put("items", items);
    }

    private JSONObject friendsPage(Map<String, String> p, long userId) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (long id : friends.getOrDefault(userId, Set.of())) {
            JSONObject user = server.users.get(id);
            if (user != null) {
                list.add(user);
            }
        }
        Comparator<JSONObject> byName = Comparator.comparing((JSONObject u) -> u.optString("first_name")).thenComparing(u -> u.optString("last_name"));
        list.sort("name".equals(p.get("order")) ? byName : Comparator.comparingLong(u -> u.optLong("id")));
        int offset = Integer.parseInt(p.getOrDefault("offset", "0"));
        int count = Integer.parseInt(p.getOrDefault("count", "50"));
        JSONArray items = new JSONArray();
        for (int i = offset; i < list.size() && i < offset + count; i++) {
            items.put(list.get(i));
        }
        return new JSONObject().put("count", list.size()).put("items", items);
    }

    private JSONObject groupsList(String appId, long userId) throws JSONException {
        JSONArray items = new JSONArray();
        for (JSONObject group : groups) {
            if (group.getLong("admin_id") != userId) {
                continue;
            }
            long groupId = group.getLong("id");
            boolean added = installed.stream().anyMatch(s -> s.startsWith(appId + "->" + groupId + " "));
            items.put(new JSONObject().put("group", group).put("can_install", !added)
                    .put("install_description", added ? "The app is already in this community" : "Members will see the app in the community")
                    .put("send_push_checkbox_state", group.getString("push_state")));
        }
        return new JSONObject().put("count", items.length()).put("items", items);
    }

    private int addToGroup(String appId, String groupId, boolean push, long userId) throws LocalApiServer.ApiError {
        for (JSONObject group : groups) {
            if (String.valueOf(group.optLong("id")).equals(groupId) && group.optLong("admin_id") == userId) {
                if (installed.stream().anyMatch(s -> s.startsWith(appId + "->" + groupId + " "))) {
                    throw new LocalApiServer.ApiError(LocalApiServer.ERROR_PARAM, "The app is already in this community");
                }
                installed.add(appId + "->" + groupId + " " + (push ? "push" : "no push"));
                return 1;
            }
        }
        throw new LocalApiServer.ApiError(15, "Access denied: you are not an admin of this community");
    }
}
