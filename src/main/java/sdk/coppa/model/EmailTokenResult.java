/*
 * Holds the email and token read from a JSON object; absent keys do not throw.
 */
package sdk.coppa.model;

import org.json.JSONObject;

public final class EmailTokenResult {

    public final String email;
    public final String token;

    public EmailTokenResult(JSONObject json) {
        email = json.optString("email");
        token = json.optString("token");
    }
}
