/*
 * Status state for a failure. It always uses the error-outline drawable tinted with the accent
 * attribute, and keeps its own copies of the title and subtitle, which the overridden getters and
 * the equality methods read.
 */
package com.vk.superapp.welleza.checkout.feature.success.states;

import com.my.mygamesapp.R;

import app.util.text.MessageUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorState extends StatusState {
    private final String subtitle2;
    private final String title2;

    public ErrorState(String title, String subtitle) {
        // The title and subtitle go to the base class as well as to the local fields below, so
        // both sets of fields hold the same values.
        super(new Icon(R.drawable.vk_icon_error_outline_56, R.attr.vk_accent), title, subtitle, null);
        this.title2 = title;
        this.subtitle2 = subtitle;
    }

    @Override
    public String getSubtitle() {
        return this.subtitle2;
    }

    @Override
    public String getTitle() {
        return this.title2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        ErrorState errorState = (ErrorState) obj;
        if (!Intrinsics.areEqual(this.title2, errorState.title2)) {
            return false;
        }
        return Intrinsics.areEqual(this.subtitle2, errorState.subtitle2);
    }

    @Override
    public int hashCode() {
        // The title hash times 31 plus the subtitle hash, the same 31-multiplier scheme used by
        // the other models in these packages.
        return this.subtitle2.hashCode() + (this.title2.hashCode() * 31);
    }

    @Override
    public String toString() {
        return MessageUtils.concatFive("ErrorState(title=", this.title2, ", subtitle=", this.subtitle2, ")");
    }
}
