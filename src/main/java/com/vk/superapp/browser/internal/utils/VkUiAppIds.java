package com.vk.superapp.browser.internal.utils;

/**
 * Built-in mini apps the browser treats specially: the account and ban screens (no permission
 * request) and the pay apps (payment bridge access). getPath() is the app's path on the static
 * domain.
 *
 * <p>The ids are chosen here: the code does not name them. They are negative so that no real
 * (always positive) app id matches one of them until the real ids are filled in.
 */
public enum VkUiAppIds {
    APP_ID_ACCOUNT(-1, "account"),
    APP_ID_BLOCKED(-2, "blocked"),
    APP_ID_VK_PAY(-3, "vk_pay"),
    APP_ID_VK_PAY_LOCAL(-4, "vk_pay_local"),
    APP_ID_VK_PAY_OLD(-5, "vk_pay_old");

    private final int id;
    private final String path;

    VkUiAppIds(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public final int getId() {
        return this.id;
    }

    public final String getPath() {
        return this.path;
    }
}
