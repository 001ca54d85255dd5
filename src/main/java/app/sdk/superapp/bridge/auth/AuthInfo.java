package app.sdk.superapp.bridge.auth;

import com.vk.dto.common.id.UserId;

/**
 * What the auth bridge reports about the signed-in user: access token, user id and the
 * request-signing secret (null when the session has none).
 */
public final class AuthInfo {
    public final String accessToken;
    public final UserId userId;
    public final String secret;

    public AuthInfo(String accessToken, UserId userId, String secret) {
        this.accessToken = accessToken;
        this.userId = userId;
        this.secret = secret;
    }

    /** The token the page's auth request identifies the client with (JsAuthDelegate: auth.clientId). */
    public String getClientId() {
        return accessToken;
    }

    /** The secret the page's auth request signs with (JsAuthDelegate: auth.clientSecret). */
    public String getClientSecret() {
        return secret;
    }
}
