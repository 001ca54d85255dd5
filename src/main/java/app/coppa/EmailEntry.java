/*
 * Holds one email with its token and a creation time in epoch milliseconds, created fresh or
 * restored from JSON.
 */
package app.coppa;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailEntry
{
    public final String email;
    public final String token;
    public final long timestamp;

    public EmailEntry(@NonNull String email, @NonNull String token) {
        this.email = email;
        this.token = token;
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Throws JSONException if any of the three keys is missing or has the wrong type.
     */
    public EmailEntry(@NonNull JSONObject obj) throws JSONException {
        this.email = obj.getString("email");
        this.token = obj.getString("token");
        this.timestamp = obj.getLong("timestamp");
    }
}
