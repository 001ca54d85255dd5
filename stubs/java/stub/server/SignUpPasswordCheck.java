// Part of the stand-in API server (LocalApiServer): account.checkPassword, the check of the
// password typed on the sign-up password screen against the sign-up data sent with it.
package stub.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.Map;

/**
 * account.checkPassword (calls with a token: the user's, or the anonymous one of a sign-up). Rules,
 * as security_level and security_message: shorter than 6 characters: -1 (refused, "too short");
 * digits only, one character repeated, or holding the first name, last name, the phone's digits or
 * the birthday's: 0 (refused, "too simple"); otherwise 1 (accepted). The server sends no other level.
 */
final class SignUpPasswordCheck {
    static final int MIN_LENGTH = 6;

    private SignUpPasswordCheck() {
    }

    static JSONObject check(Map<String, String> p, Long userId) throws JSONException, LocalApiServer.ApiError {
        if (userId == null) {
            throw new LocalApiServer.ApiError(LocalApiServer.ERROR_AUTH, "no access token");
        }
        String password = LocalApiServer.required(p, "password");
        if (password.length() < MIN_LENGTH) {
            return level(-1, "The password is too short: use at least " + MIN_LENGTH + " characters");
        }
        String lower = password.toLowerCase(Locale.ROOT);
        boolean simple = password.chars().allMatch(Character::isDigit) || password.chars().distinct().count() == 1;
        for (String part : new String[]{p.get("first_name"), p.get("last_name"), digits(p.get("phone")), digits(p.get("birthday"))}) {
            if (part != null && part.length() >= 3 && lower.contains(part.toLowerCase(Locale.ROOT))) {
                simple = true;
            }
        }
        if (simple) {
            return level(0, "The password is too simple: it must not be only digits, one repeated character, your name, phone or birthday");
        }
        return level(1, "The password is good");
    }

    private static String digits(String value) {
        return value == null ? null : value.replaceAll("\\D", "");
    }

    private static JSONObject level(int level, String message) throws JSONException {
        return new JSONObject().put("security_level", level).put("security_message", message);
    }
}
