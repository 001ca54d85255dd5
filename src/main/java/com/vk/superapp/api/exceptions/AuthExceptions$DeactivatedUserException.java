/*
 * Exception that carries a required non-null access token and a VkAuthCredentials value. The
 * credentials parameter is not checked, so getCredentials may return null. Both values are stored
 * as given, and no message or cause is set.
 */
package com.vk.superapp.api.exceptions;

import com.vk.superapp.api.dto.auth.VkAuthCredentials;

import kotlin.jvm.internal.Intrinsics;

public final class AuthExceptions$DeactivatedUserException extends Exception {

    private final String accessToken;
    private final VkAuthCredentials credentials;

    public AuthExceptions$DeactivatedUserException(String accessToken, VkAuthCredentials authCredentials) {
        super();
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        this.accessToken = accessToken;
        this.credentials = authCredentials;
    }

    public final String getAccessToken() {
        return accessToken;
    }

    public final VkAuthCredentials getCredentials() {
        return credentials;
    }
}
