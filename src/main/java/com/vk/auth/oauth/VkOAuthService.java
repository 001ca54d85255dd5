package com.vk.auth.oauth;

/**
 * External services an account can sign in with. The order matters: OAuthParams dispatches on the
 * ordinal (SBER 0, MAILRU 1, OK 4, ESIA 6) and the silent-auth lookup by name walks seven constants.
 * RESERVED holds the seventh slot; no caller names it.
 */
public enum VkOAuthService {
    SBER,
    MAILRU,
    FB,
    GOOGLE,
    OK,
    RESERVED,
    ESIA
}
