package stub.server;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the API methods that mini apps' pages reach through the browser's bridge, part of
 * the local API server (LocalApiServer): the signed-in user's e-mail and phone, each signed for
 * the asking app with this server's own key (HMAC-SHA256 of app id, user id and value). The user's
 * address is the screen name at example.com; the stand-in users have no phone. The user joins and
 * leaves communities (groups.join / groups.leave), which groups.getById's is_member shows.
 */
final class BrowserMethods {
    private static final byte[] KEY = new byte[32];

    static {
        new SecureRandom().nextBytes(KEY);
    }

    private BrowserMethods() {
    }

    /** The method's answer, or null for a method this class does not serve. */
    static Object call(String name, Map<String, String> p, JSONObject user) throws JSONException {
        switch (name) {
            case "account.getEmail":
                return signed(p, user, "email", user == null ? null : user.getString("screen_name") + "@example.com");
            case "account.getPhone":
                return signed(p, user, "phone_number", user == null ? null : user.optString("phone", null));
            case "groups.join":
            case "groups.leave":
                return membership(name.equals("groups.join"), p, user);
            case "messages.isMessagesFromGroupAllowed":
            case "messages.allowMessagesFromGroup":
                return messagesFromGroup(name.equals("messages.allowMessagesFromGroup"), p, user);
            case "appWidgets.getWidgetPreview":
                return widgetPreview(p);
            default:
                return null;
        }
    }

    /** 1 when the user is a member of the group (joined through groups.join), else 0. */
    static int isMember(JSONObject user, long groupId) {
        JSONArray groups = user == null ? null : user.optJSONArray("groups");
        for (int i = 0; groups != null && i < groups.length(); i++) {
            if (groups.optLong(i) == groupId) {
                return 1;
            }
        }
        return 0;
    }

    /** The signed-in user joins or leaves the group; leaving one the user is not in is an error. */
    private static Object membership(boolean join, Map<String, String> p, JSONObject user) throws JSONException {
        String id = p.get("group_id");
        if (user == null || id == null || (!join && isMember(user, Long.parseLong(id)) == 0)) {
            return null;
        }
        long groupId = Long.parseLong(id);
        JSONArray groups = user.optJSONArray("groups");
        JSONArray kept = new JSONArray();
        for (int i = 0; groups != null && i < groups.length(); i++) {
            if (groups.getLong(i) != groupId) {
                kept.put(groups.getLong(i));
            }
        }
        if (join) {
            kept.put(groupId);
        }
        user.put("groups", kept);
        return 1;
    }

    private static Object signed(Map<String, String> p, JSONObject user, String key, String value) throws JSONException {
        String appId = p.get("app_id");
        if (user == null || appId == null || value == null) {
            // Answered as the server's error for a call it cannot serve.
            return null;
        }
        String data = appId + ":" + user.getLong("id") + ":" + value;
        return new JSONObject().put(key, value).put("sign", hmac(data));
    }

    private static String hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * appWidgets.getWidgetPreview (browser7): the widget of the given type as the community would
     * show it; the stand-in runs no widget code, so the code's text is the widget's body. Needs
     * group_id, app_id, type and code.
     */
    private static Object widgetPreview(Map<String, String> p) throws JSONException {
        if (p.get("group_id") == null || p.get("app_id") == null || p.get("type") == null || p.get("code") == null) {
            return null;
        }
        return new JSONObject().put("type", p.get("type")).put("group_id", Long.parseLong(p.get("group_id")))
                .put("app_id", Long.parseLong(p.get("app_id"))).put("body", p.get("code"));
    }

    /**
     * messages.isMessagesFromGroupAllowed / messages.allowMessagesFromGroup (browser7): the intents
     * the user let each community send ("messages_allowed" in the user's JSON, group id -> names).
     * The check answers {"is_allowed": 1 when every asked intent (any, when none is asked) is
     * allowed, "intents": the allowed names}; allowing adds the intents and answers 1.
     */
    private static Object messagesFromGroup(boolean allow, Map<String, String> p, JSONObject user) throws JSONException {
        String groupId = p.get("group_id");
        if (user == null || groupId == null) {
            return null;
        }
        JSONObject allowed = user.optJSONObject("messages_allowed");
        if (allowed == null) {
            allowed = new JSONObject();
            user.put("messages_allowed", allowed);
        }
        JSONArray names = allowed.optJSONArray(groupId);
        java.util.Set<String> set = new java.util.LinkedHashSet<>();
        for (int i = 0; names != null && i < names.length(); i++) {
            set.add(names.getString(i));
        }
        String asked = p.getOrDefault("intents", "");
        java.util.List<String> intents = asked.isEmpty() ? java.util.List.of() : java.util.Arrays.asList(asked.split(","));
        if (allow) {
            set.addAll(intents);
            allowed.put(groupId, new JSONArray(set));
            return 1;
        }
        boolean ok = names != null && set.containsAll(intents);
        return new JSONObject().put("is_allowed", ok ? 1 : 0).put("intents", new JSONArray(set));
    }
}
