/*
 * Action that pairs a button title with a no-argument callback and its own copy of the style. Two
 * buttons are equal, and hash alike, when all three fields match.
 */
package com.vk.superapp.welleza.checkout.feature.success.states;

import app.util.text.MessageUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonAction extends Action {
    private final Function0<Unit> action2;
    private final StatusActionStyle style2;
    private final String title;

    /**
     * The style goes to the base class and also to the local field that getStyle, equals, hashCode
     * and toString read.
     */
    public ButtonAction(StatusActionStyle style, String title, Function0<Unit> action2) {
        super(style, null);
        this.style2 = style;
        this.title = title;
        this.action2 = action2;
    }

    @Override
    public StatusActionStyle getStyle() {
        return this.style2;
    }

    public final Function0<Unit> getAction() {
        return this.action2;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ButtonAction)) {
            return false;
        }
        ButtonAction buttonAction = (ButtonAction) obj;
        // Styles are enum constants, so comparing them by identity is enough; the title and
        // callback use null-safe equality, so each callback decides equality through its own
        // equals.
        if (this.style2 != buttonAction.style2) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, buttonAction.title)) {
            return false;
        }
        return Intrinsics.areEqual(this.action2, buttonAction.action2);
    }

    @Override
    public int hashCode() {
        // The style hash times 31 is mixed with the title through MessageUtils.hashMix, and the
        // callback's hash is added on top.
        return this.action2.hashCode() + MessageUtils.hashMix(this.title, this.style2.hashCode() * 31, 31);
    }

    @Override
    public String toString() {
        StatusActionStyle statusActionStyle = this.style2;
        String titleText = this.title;
        Function0<Unit> action = this.action2;
        return "ButtonAction(style=" + statusActionStyle + ", title=" + titleText + ", action=" + action + ")";
    }
}
