/*
 * Declares no fields, so any two instances are equal, hashCode is the constant 0, and toString
 * always shows name and title as null.
 */
package app.vkauth.model;

import app.util.text.MessageUtils;
import kotlin.jvm.internal.Intrinsics;

public final class VkAuthSubAppInfoItem {

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VkAuthSubAppInfoItem)) {
            return false;
        }
        // Both comparisons are between nulls, so once other is of this type the result is true.
        return Intrinsics.areEqual((Object) null, (Object) null) && Intrinsics.areEqual((Object) null, (Object) null);
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return MessageUtils.concatFive("VkAuthSubAppInfoItem(name=", null, ", title=", null, ")");
    }
}
