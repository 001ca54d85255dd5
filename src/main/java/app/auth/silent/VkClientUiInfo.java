/*
 * Immutable value holding an app name and two icon drawables, with equality, hashing and a text
 * form over all three fields. All three are required to be non-null at construction. That is what
 * lets hashCode call hashCode on each field without null checks.
 */
package app.auth.silent;

import android.graphics.drawable.Drawable;

import app.util.text.MessageUtils;

import kotlin.jvm.internal.Intrinsics;

public final class VkClientUiInfo {
    public final String appName;

    public final Drawable icon48;

    public final Drawable icon56;

    public VkClientUiInfo(Drawable icon48, Drawable icon56, String appName) {
        Intrinsics.checkNotNullParameter(icon48, "icon48");
        Intrinsics.checkNotNullParameter(icon56, "icon56");
        Intrinsics.checkNotNullParameter(appName, "appName");
        this.icon48 = icon48;
        this.icon56 = icon56;
        this.appName = appName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VkClientUiInfo)) {
            return false;
        }
        VkClientUiInfo that = (VkClientUiInfo)other;
        // Drawables are compared through their own equals, which for Drawable is reference
        // identity unless a subclass overrides it.
        if (!Intrinsics.areEqual(this.icon48, that.icon48)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon56, that.icon56)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appName, that.appName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the field hashes with the usual multiplier 31: for hashes a, b and c the result
        // is (a*31 + b)*31 + c, with int overflow wrapping silently.
        int result = this.icon48.hashCode();
        result = result * 31 + this.icon56.hashCode();
        result = result * 31 + this.appName.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        Drawable icon48 = this.icon48;
        Drawable icon56 = this.icon56;
        String appName = this.appName;
        // The builder is handed with appName and the closing parenthesis to
        // MessageUtils.appendTwo, which finishes the text.
        return MessageUtils.appendTwo(new StringBuilder().append("VkClientUiInfo(icon48=").append(icon48).append(", icon56=").append(icon56).append(", appName="), appName, ")");
    }
}
