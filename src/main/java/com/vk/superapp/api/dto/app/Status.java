/*
 * Two-state enum, WAITING then LOADED, with no per-constant data and an empty Companion.
 */
package com.vk.superapp.api.dto.app;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum Status {
    WAITING,
    LOADED;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }

    private Status() {
    }
}
