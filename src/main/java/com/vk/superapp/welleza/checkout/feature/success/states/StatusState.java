/*
 * Common base of the status-screen states, holding an icon, title and subtitle; it is
 * serializable, and subclasses may override the getters to return their own fields.
 */
package com.vk.superapp.welleza.checkout.feature.success.states;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class StatusState implements Serializable {
    private final Icon icon;
    private final String subtitle;
    private final String title;

    /**
     * The marker argument is unused, and nothing is checked for null here; subclasses do any
     * checking.
     */
    public StatusState(Icon icon, String title, String subtitle, DefaultConstructorMarker defaultConstructorMarker) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    public Icon getIcon() {
        return this.icon;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTitle() {
        return this.title;
    }
}
