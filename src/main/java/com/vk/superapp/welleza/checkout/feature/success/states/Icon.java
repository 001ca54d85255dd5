/*
 * Serializable pair of a drawable resource id and a tint value; two icons are equal when both ints
 * match. The three-argument constructor lets a caller fall back to the default tint.
 */
package com.vk.superapp.welleza.checkout.feature.success.states;

import app.util.text.MessageUtils;

import java.io.Serializable;

public final class Icon implements Serializable {
    private final int iconRes;
    private final int tint;

    public Icon(int iconRes, int tint) {
        this.iconRes = iconRes;
        this.tint = tint;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final int getTint() {
        return this.tint;
    }

    // Bit 2 of the mask selects the default tint of -1.
    public Icon(int iconRes, int tint, int mask) {
        // With mask 2 the tint argument is ignored, so new Icon(r, 7, 2) equals new Icon(r, -1).
        this(iconRes, (mask & 2) != 0 ? -1 : tint);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Icon)) {
            return false;
        }
        Icon icon = (Icon) obj;
        if (this.iconRes != icon.iconRes) {
            return false;
        }
        return this.tint == icon.tint;
    }

    @Override
    public int hashCode() {
        // Example: iconRes 2 and tint 5 give 2*31 + 5 = 67; large resource ids simply wrap on int
        // overflow.
        return (this.iconRes * 31) + this.tint;
    }

    @Override
    public String toString() {
        return MessageUtils.concatIntPairWithSuffix("Icon(iconRes=", this.iconRes, ", tint=", this.tint, ")");
    }
}
