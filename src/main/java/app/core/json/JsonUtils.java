package app.core.json;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    private JsonUtils() {
    }

    /**
     * Puts the flag under key. JSONObject only refuses a null key, which is reported as
     * IllegalArgumentException.
     */
    public static JSONObject putBoolean(JSONObject object, String key, boolean flag) {
        try {
            return object.put(key, flag);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
}
