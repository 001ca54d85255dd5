/*
 * Base for the actions on a checkout status screen. It holds a style, which subclasses may report
 * through getStyle, and it can be serialized.
 */
package com.vk.superapp.welleza.checkout.feature.success.states;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Action implements Serializable {
    private final StatusActionStyle style;

    /**
     * The marker argument is ignored, and only the style is stored.
     */
    public Action(StatusActionStyle statusActionStyle, DefaultConstructorMarker defaultConstructorMarker) {
        this.style = statusActionStyle;
    }

    public StatusActionStyle getStyle() {
        return this.style;
    }
}
