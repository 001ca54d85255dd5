/*
 * Enum of app lifecycle events, each mapped to a snake_case string value.
 */
package com.vk.superapp.api.dto.app;

public enum AppLifecycleEvent {
    ON_START("on_start"),
    ON_CLOSE("on_close");

    private final String value;

    private AppLifecycleEvent(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
