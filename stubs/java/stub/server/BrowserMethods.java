package stub.server;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the API methods that mini apps' pages reach through the browser's bridge, part of
 * the local API server (LocalApiServer): the signed-in user's e-mail and phone, each signed for
 * the asking app with this server's own key (HMAC-SHA256 of app id, user id and value). The user's
 * address is the screen name at example.com; the stand-in users have no phone.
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
            default:
                return null;
        }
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
