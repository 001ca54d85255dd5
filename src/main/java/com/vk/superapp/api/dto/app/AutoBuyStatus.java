/*
 * Enum of auto-buy checkbox states with string values. NULL maps to the literal text "null", not
 * to a Java null.
 */
package com.vk.superapp.api.dto.app;

public enum AutoBuyStatus {
    CHECKED("checked"),
    UNCHECKED("unchecked"),
    DISABLED("disabled"),
    NULL("null");

    private final String value;

    private AutoBuyStatus(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
