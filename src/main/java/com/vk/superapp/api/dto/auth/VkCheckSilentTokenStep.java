/*
 * Steps a silent-token check can report, each paired with the string that getValue returns.
 */
package com.vk.superapp.api.dto.auth;

public enum VkCheckSilentTokenStep {
    PHONE_VALIDATION("phone_validation_required");

    private final String value;

    VkCheckSilentTokenStep(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
