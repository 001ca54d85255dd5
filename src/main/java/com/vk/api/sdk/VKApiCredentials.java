package com.vk.api.sdk;

import kotlin.jvm.functions.Function0;

/**
 * Access token and secret that signed-in requests carry.
 */
public final class VKApiCredentials {
    public static final VKApiCredentials EMPTY = new VKApiCredentials("", null);

    private final String accessToken;
    private final String secret;

    public VKApiCredentials(String accessToken, String secret) {
        this.accessToken = accessToken == null ? "" : accessToken;
        this.secret = secret;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getSecret() {
        return secret;
    }

    /**
     * A provider that asks the source every time it is read; a null answer is no credentials.
     */
    public static Function0<VKApiCredentials> lazyFrom(Function0<? extends VKApiCredentials> source) {
        return () -> {
            VKApiCredentials credentials = source.invoke();
            return credentials == null ? EMPTY : credentials;
        };
    }
}
