/*
 * Gender enum in which each constant carries an integer code (0 to 2) and a lowercase API name
 * string.
 */
package com.vk.superapp.api;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum VkGender {
    /**
     * Code 0 covers an unknown or unset gender.
     */
    UNDEFINED(0, "undefined"),
    FEMALE(1, "female"),
    MALE(2, "male");
    
    /**
     * Holds no members here; it only exposes the static Companion slot.
     */
    public static final Companion Companion = new Companion(null);
    private final int code;
    private final String apiName;

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }

    private VkGender(int i, String str) {
        this.code = i;
        this.apiName = str;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getApiName() {
        return this.apiName;
    }
}
