/*
 * Wraps the list of granted permission strings in a MethodCall built from the given id, and
 * defines the location, camera and storage permissions with their lower-case codes.
 */
package com.vk.superapp.browser.utils;

import app.bridge.requests.MethodCall;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Событие выдачи разрешений
 */
public final class VkUiPermissionGranted extends MethodCall {
    public final List<String> permissions;

    public VkUiPermissionGranted(long id, List<String> permissionList) {
        super(id, "", null, null);
        Intrinsics.checkNotNullParameter(permissionList, "permissionList");
        // Kept by reference, so later changes to the caller's list are visible here.
        this.permissions = permissionList;
    }

    public enum Permission {
        LOCATION("location"), CAMERA("camera"), STORAGE("storage");

        private final String code;

        Permission(String code) {
            this.code = code;
        }

        public final String getCode() {
            return code;
        }
    }
}
