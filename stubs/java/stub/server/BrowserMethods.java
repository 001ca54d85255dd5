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
}
