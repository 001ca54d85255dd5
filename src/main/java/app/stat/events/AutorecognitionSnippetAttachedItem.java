/*
 * Records an owner id together with an optional draft id that Gson serializes as owner_id and
 * draft_id. Because draftId is a boxed Integer that may be null, equality and hashing handle the
 * null case explicitly.
 */
package app.stat.events;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AutorecognitionSnippetAttachedItem {
    @SerializedName("owner_id")
    private long ownerId;
    @SerializedName("draft_id")
    private Integer draftId;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutorecognitionSnippetAttachedItem)) {
            return false;
        }

        AutorecognitionSnippetAttachedItem autorecognitionSnippetAttachedItem = (AutorecognitionSnippetAttachedItem) obj;
        // Writing !(x ^ true) is the same as x, so both conditions must hold. areEqual counts two
        // null draftIds as equal, and a null draftId as unequal to any number.
        return !(this.ownerId == autorecognitionSnippetAttachedItem.ownerId ^ true) && !(Intrinsics.areEqual(
                this.draftId, autorecognitionSnippetAttachedItem.draftId) ^ true);
    }

    @Override
    public int hashCode() {
        int hashCode = Long.hashCode(this.ownerId) * 31;
        Integer num = this.draftId;
        // A null draftId contributes 0, so ownerId 3 with no draft hashes to 3*31 = 93.
        return hashCode + (num != null ? num.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TypeClassifiedsAutorecognitionSnippetAttachedItem(ownerId=" + this.ownerId + ", draftId=" + this.draftId + ')';
    }
}
