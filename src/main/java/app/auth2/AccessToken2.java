/*
 * Parses a token response JSON into the token string, its lifetime in seconds and the receive time
 * in whole seconds of elapsedRealtime, the clock used for expiry checks.
 */
package app.auth2;

import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccessToken2 {
    public final String accessToken;
    public final int expiresIn;
    public final int receivedAt;

    public AccessToken2(String body) throws JSONException {
        JSONObject json = new JSONObject(body);
        accessToken = json.optString("access_token");
        json.optString("token_type");
        json.optString("scope");
        expiresIn = json.optInt("expires_in");
        // getInt, unlike the opt calls, throws JSONException when this key is missing, which fails
        // construction.
        json.getInt("access_token_expire");
        receivedAt = (int) (SystemClock.elapsedRealtime() / 1000);
    }
}
