/*
 * Exception bundling an access token, a list of domains, a single domain, a username and two
 * flags, passwordRequired and emailRequired, for the code that catches it. The four object values
 * must be non-null at construction, and each value is returned by its getter exactly as given. No
 * message or cause is set.
 */
package com.vk.superapp.api.exceptions;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AuthExceptions$EmailSignUpRequiredException extends Exception {
    private final String accessToken;
    private final boolean emailRequired;
    private final String domain;
    private final List<String> domains;
    private final boolean passwordRequired;
    private final String username;

    /**
     * passwordRequired comes before emailRequired in this parameter list, so swapping the two
     * adjacent booleans at a call site still compiles.
     */
    public AuthExceptions$EmailSignUpRequiredException(String accessToken, List<String> domains, String domain, String username, boolean passwordRequired, boolean emailRequired) {
        super();
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(domains, "domains");
        Intrinsics.checkNotNullParameter(domain, "domain");
        Intrinsics.checkNotNullParameter(username, "username");
        this.accessToken = accessToken;
        // The list is kept by reference, so changes the caller makes afterwards are visible
        // through getDomains.
        this.domains = domains;
        this.domain = domain;
        this.username = username;
        this.passwordRequired = passwordRequired;
        this.emailRequired = emailRequired;
    }

    public final String getAccessToken() {
        return accessToken;
    }

    public final boolean getEmailRequired() {
        return emailRequired;
    }

    public final String getDomain() {
        return domain;
    }

    public final List<String> getDomains() {
        return domains;
    }

    public final boolean getPasswordRequired() {
        return passwordRequired;
    }

    public final String getUsername() {
        return username;
    }
}
