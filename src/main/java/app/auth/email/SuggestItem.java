/*
 * Immutable value holding one non-null suggestion string, with equality, hash and string form all
 * based on that string alone.
 */
package app.auth.email;

import app.util.text.MessageUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SuggestItem {
    public final String suggest;
    public SuggestItem(String suggest) {
        // A null suggest is rejected here, which lets hashCode call suggest.hashCode() without a
        // null check.
        Intrinsics.checkNotNullParameter(suggest, "suggest");
        this.suggest = suggest;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SuggestItem)) {
            return false;
        }
        SuggestItem suggestItem = (SuggestItem) other;
        if (!Intrinsics.areEqual(this.suggest, suggestItem.suggest)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.suggest.hashCode();
    }

    @Override
    public String toString() {
        return MessageUtils.concatThree("SuggestItem(suggest=", this.suggest, ")");
    }
}
