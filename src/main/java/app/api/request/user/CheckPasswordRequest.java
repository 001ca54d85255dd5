/*
 * Checks a password through account.checkPassword, sending it with the user's name, birthday and
 * phone, and returns the security level and optional message as an AccountCheckPasswordResponse.
 */
package app.api.request.user;

import app.screen.resolve.ApiRequest;

import com.vk.superapp.api.dto.account.AccountCheckPasswordResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class CheckPasswordRequest extends ApiRequest {
    public CheckPasswordRequest(String password, String firstName, String lastName, String birthday,
                                String phone) {
        super("account.checkPassword");
        putString("password", password);
        putString("first_name", firstName);
        putString("last_name", lastName);
        putString("birthday", birthday);
        putString("phone", phone);
        this.requiresAuth = true;
        this.requiresSession = true;
    }

    @Override
    public Object parseResponse(JSONObject r) throws JSONException {
        JSONObject response = r.getJSONObject("response");
        // A missing security_level reads as 0 and is then matched like any other code.
        int securityLevel = response.optInt("security_level", 0);
        AccountCheckPasswordResponse.SecurityLevel[] levels = AccountCheckPasswordResponse.SecurityLevel.values();
        AccountCheckPasswordResponse.SecurityLevel level = null;
        // Only the first four SecurityLevel constants are compared, in declaration order, and the
        // first whose code matches wins.
        for (int i = 0; i < 4; i++) {
            if (securityLevel == levels[i].getCode()) {
                level = levels[i];
                break;
            }
        }
        // A code with no matching level, such as 7 when no level uses 7, throws
        // IllegalArgumentException rather than returning a default.
        if (level == null) {
            throw new IllegalArgumentException("Unknown value for security_level field");
        }
        // security_message may be null.
        String securityMessage = response.optString("security_message", null);
        return new AccountCheckPasswordResponse(level, securityMessage);
    }
}
