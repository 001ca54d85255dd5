package com.vk.auth.api.models;

import com.vk.dto.common.id.UserId;

/**
 * A successful sign-in: the user's access token and secret, the user id, and, where the flow gives
 * them, the device uuid and a token for exchanging the login.
 */
public final class AuthResult {
    public final String accessToken;
    public final String secret;
    public final UserId userId;
    public final String uuid;
    public final String exchangeToken;

    public AuthResult(String accessToken, String secret, UserId userId, String uuid, String exchangeToken) {
        this.accessToken = accessToken;
        this.secret = secret;
        this.userId = userId;
        this.uuid = uuid;
        this.exchangeToken = exchangeToken;
    }

    public AuthResult(String accessToken, String secret, UserId userId) {
        this(accessToken, secret, userId, null, null);
    }
}
