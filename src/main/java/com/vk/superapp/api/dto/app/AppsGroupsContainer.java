package com.vk.superapp.api.dto.app;

import com.vk.superapp.api.dto.group.WebGroup;

/**
 * A group the user may add the app to: whether the app can be installed there, the text telling
 * so, and the state of the "send push" checkbox.
 */
public final class AppsGroupsContainer {
    public final WebGroup group;
    public final boolean canInstall;
    public final String installDescription;
    public final CheckboxState pushCheckboxState;

    public AppsGroupsContainer(WebGroup group, boolean canInstall, String installDescription, CheckboxState pushCheckboxState) {
        this.group = group;
        this.canInstall = canInstall;
        this.installDescription = installDescription;
        this.pushCheckboxState = pushCheckboxState;
    }

    /** The push checkbox: not shown, shown but locked, or shown for the user to tick. */
    public enum CheckboxState {
        HIDDEN("hidden"),
        DISABLE("disable"),
        AVAILABLE("available");

        private final String value;

        CheckboxState(String value) {
            this.value = value;
        }

        /** The value the API sends in send_push_checkbox_state. */
        public String getValue() {
            return value;
        }
    }
}
