/*
 * Reads a token and two flags from JSON. A flag is true only for the number 1, so 0, 2 or a
 * missing key gives false.
 */
package sdk.coppa.model;

import org.json.JSONObject;

public final class TokenCheckResult {

    public final String token;
    public final boolean isValid;
    public final boolean proceeded;

    public TokenCheckResult(JSONObject json) {

        token = json.optString("token");

        int isValidNumber = json.optInt("isValid");
        isValid = isValidNumber == 1;

        int proceededNumber = json.optInt("proceeded");
        proceeded = proceededNumber == 1;
    }
}
