package com.vk.superapp.api.dto.restore;

/**
 * Answer to allowing or denying a waiting sign-in, with the number the API gives it.
 */
public enum VkRestoreConfirmInstantResult {
    SUCCESS(1),
    ALREADY_CONFIRMED(2);

    public final int code;

    VkRestoreConfirmInstantResult(int code) {
        this.code = code;
    }
}
