package com.vk.superapp.browser.internal.utils;

/**
 * Errors that the JavaScript bridge reports back to a mini app.
 */
public final class VkAppsErrors {
    public static final VkAppsErrors INSTANCE = new VkAppsErrors();

    private VkAppsErrors() {
    }

    /** Errors on the client side. */
    public enum Client {
        ACCESS_DENIED,
        CONNECTION_LOST,
        INACTIVE_SCREEN,
        INVALID_PARAMS,
        MISSING_PARAMS,
        NO_PERMISSIONS,
        UNKNOWN_ERROR,
        UNSUPPORTED_PLATFORM,
        USER_DENIED
    }
}
