// Part of the stand-in API server (LocalApiServer): the calls behind a mini app's menu and boxes
// (its place in the user's menu). State is kept per server, per app and user.
package stub.server;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Scopes: granted by /authorize, checked by apps.checkAllowedScopes, described in
 * apps.getDevicePermissions. apps.addToMenu (the app goes into the user's menu; answers 1), apps.removeFromMenu (answers 1
 * when it was there, 0 when not). Both need a signed-in user and app_id.
 */
public final class BrowserCallbackHandlers {
    /** "appId/userId" of the apps in a user's menu */
    private final Set<String> menu = ConcurrentHashMap.newKeySet();

    /** "appId/userId" -> the scopes the user allowed the app (through /authorize) */
    private final Map<String, Set<String>> scopes = new ConcurrentHashMap<>();

    /** apps.sendRequest: "appId/from->to key: text" of each request sent (the request box) */
    public final java.util.List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** apps.sendPayload: "appId/userId->groupId: payload" of each payload handed to a community */
    public final java.util.List<String> payloads = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** /authorize with a scope grants it to the app (client_id or app_id) for the stand-in user. */
    public void grant(Map<String, String> p) {
        String app = p.get("app_id") != null ? p.get("app_id") : p.get("client_id");
        if (app != null && p.get("scope") != null) {
            for (String scope : p.get("scope").split(",")) {
                scopes.computeIfAbsent(app + "/" + LocalApiServer.USER_ID, k -> ConcurrentHashMap.newKeySet()).add(scope.trim());
            }
        }
    }

    /** apps.checkAllowedScopes: a scope is allowed once the user granted it to the app. */
    boolean allowed(String appId, Long userId, String scope) {
        return userId != null && scopes.getOrDefault(appId + "/" + userId, Set.of()).contains(scope);
    }

    /** The texts of the scopes (apps.getDevicePermissions' vk_connect_permissions). */
    static org.json.JSONArray scopeTexts() throws org.json.JSONException {
        org.json.JSONArray list = new org.json.JSONArray();
        String[][] texts = {{"friends", "Friends", "access to your friends list"}, {"photos", "Photos", "access to your photos"},
                {"email", "E-mail", "access to your e-mail address"}, {"phone", "Phone", "access to your phone number"},
                {"wall", "Wall", "access to your wall"}, {"groups", "Communities", "access to your communities"}};
        for (String[] text : texts) {
            list.put(new org.json.JSONObject().put("name", text[0]).put("title", text[1]).put("description", text[2]));
        }
        return list;
    }

    /** Whether the app is in the user's menu (what a test checks). */
    public boolean inMenu(long appId, long userId) {
        return menu.contains(appId + "/" + userId);
    }

    Object call(String name, Map<String, String> p, Long userId) throws LocalApiServer.ApiError {
        switch (name) {
            case "apps.addToMenu":
                menu.add(LocalApiServer.required(p, "app_id") + "/" + LocalApiServer.signedIn(userId));
                return 1;
            case "apps.removeFromMenu":
                return menu.remove(LocalApiServer.required(p, "app_id") + "/" + LocalApiServer.signedIn(userId)) ? 1 : 0;
            case "apps.sendRequest":
                requests.add(LocalApiServer.required(p, "app_id") + "/" + LocalApiServer.signedIn(userId) + "->"
                        + LocalApiServer.required(p, "user_id") + " " + p.get("key") + ": " + p.get("text"));
                return requests.size();
            case "apps.sendPayload":
                payloads.add(LocalApiServer.required(p, "app_id") + "/" + LocalApiServer.signedIn(userId) + "->"
                        + LocalApiServer.required(p, "group_id") + ": " + LocalApiServer.required(p, "payload"));
                return 1;
            default:
                return null;
        }
    }
}
