package app.sdk.superapp.core.http.response;

import org.json.JSONObject;

/**
 * The answer of an OAuth host: a token with its user, or an error, possibly with the validation
 * the user has to pass before signing in.
 */
public final class AuthAnswer {

    /** How the user is to confirm the sign-in; read by the declaration position. */
    public enum ValidationType {
        SMS,
        APP,
        LIBVERIFY,
        CALL_RESET,
        SID,
        SIGN_UP,
        PAGE,
        UNKNOWN;

        /** The type named by the answer's "validation_type" value (the lower-case constant name). */
        public static ValidationType of(String value) {
            for (ValidationType type : values()) {
                if (type.name().equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }

    public final String accessToken;
    public final String secret;
    public final long userId;
    public final String error;
    public final String errorDescription;
    public final ValidationType validationType;
    public final String sid;
    public final String phoneMask;
    public final String externalId;
    public final String redirectUri;
    public final boolean isAuth;
    /** A sign-in that needs a mailbox first (error need_email): its domains, the one offered, the name offered. */
    public final java.util.List<String> domains = new java.util.ArrayList<>();
    public final String domain;
    public final String username;
    public final boolean passwordRequired;
    public final boolean emailRequired;

    public AuthAnswer(JSONObject json) {
        this.accessToken = json.optString("access_token", null);
        this.secret = json.optString("secret", null);
        this.userId = json.optLong("user_id", 0L);
        this.error = json.optString("error", null);
        this.errorDescription = json.optString("error_description", null);
        this.validationType = ValidationType.of(json.optString("validation_type", ""));
        this.sid = json.optString("sid", null);
        this.phoneMask = json.optString("phone_mask", null);
        this.externalId = json.optString("external_id", null);
        this.redirectUri = json.optString("redirect_uri", null);
        this.isAuth = json.optInt("is_auth", 0) == 1;
        org.json.JSONArray domains = json.optJSONArray("domains");
        for (int i = 0; domains != null && i < domains.length(); i++) {
            this.domains.add(domains.optString(i));
        }
        this.domain = json.optString("domain", "");
        this.username = json.optString("username", "");
        this.passwordRequired = json.optBoolean("password_required");
        this.emailRequired = json.optBoolean("email_required");
    }
}
