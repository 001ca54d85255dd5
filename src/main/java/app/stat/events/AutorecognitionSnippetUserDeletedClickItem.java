/*
 * Holds an owner id and an optional draft id that Gson serializes as owner_id and draft_id.
 * Equality and hashing follow the same rules, where a null draft id matches only another null
 * draft id.
 */
package app.stat.events;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AutorecognitionSnippetUserDeletedClickItem {
    @SerializedName("owner_id")
    private long ownerId;
    @SerializedName("draft_id")
    private Integer draftId;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutorecognitionSnippetUserDeletedClickItem)) {
            return false;
        }

        AutorecognitionSnippetUserDeletedClickItem autorecognitionSnippetUserDeletedClickItem = (AutorecognitionSnippetUserDeletedClickItem) obj;
        // ownerIds are compared with == on the primitive long, while draftIds go through areEqual
        // because either side may be a null Integer.
        return !(this.ownerId == autorecognitionSnippetUserDeletedClickItem.ownerId ^ true) && !(Intrinsics.areEqual(this.draftId, autorecognitionSnippetUserDeletedClickItem.draftId) ^ true);
    }

    @Override
    public int hashCode() {
        int hashCode = Long.hashCode(this.ownerId) * 31;
        Integer num = this.draftId;
        // Null-safe for draftId: ownerId 2 and draftId 4 give 2*31+4 = 66, and a missing draftId
        // adds 0.
        return hashCode + (num != null ? num.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TypeClassifiedsAutorecognitionSnippetUserDeletedClickItem(ownerId=" + this.ownerId + ", draftId=" + this.draftId + ')';
    }
}
