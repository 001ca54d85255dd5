package com.vk.superapp.browser.internal.utils;

import io.reactivex.rxjava3.core.Observable;

/**
 * Per-app grants for the data a mini app may ask the bridge for. A grant is stored under the key
 * of its {@link Permissions} constant.
 */
public interface VkUiPermissionsHandler {

    /** Whether the app already holds the permission. */
    boolean hasPermission(Permissions permission);

    /** Grants the permission for the app; emits once the grant is stored. */
    Observable<Boolean> requestPermission(Permissions permission);

    /**
     * Permissions an app can hold. getKey() is the name the permission lists of the server use.
     */
    enum Permissions {
        EMAIL("email"),
        GEO("geo"),
        PHONE("phone"),
        // Named after the contacts the OPEN_CONTACTS bridge command reads.
        CONTACTS("contacts");

        private final String key;

        Permissions(String key) {
            this.key = key;
        }

        public final String getKey() {
            return this.key;
        }
    }
}
