/*
 * Carries an owner id and a possibly null draft id that Gson serializes as owner_id and draft_id.
 * The equals and hashCode methods agree on null handling, so items without a draft still compare
 * and hash consistently.
 */
package app.stat.events;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AutorecognitionSnippetAutoDeletedClickItem {
    @SerializedName("owner_id")
    private long ownerId;
    @SerializedName("draft_id")
    private Integer draftId;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutorecognitionSnippetAutoDeletedClickItem)) {
            return false;
        }

        AutorecognitionSnippetAutoDeletedClickItem autorecognitionSnippetAutoDeletedClickItem = (AutorecognitionSnippetAutoDeletedClickItem) obj;
        // Each !(... ^ true) reduces to the plain condition, so the ownerIds must be equal and the
        // draftIds must be equal under null-safe areEqual.
        return !(this.ownerId == autorecognitionSnippetAutoDeletedClickItem.ownerId ^ true) && !(Intrinsics.areEqual(this.draftId, autorecognitionSnippetAutoDeletedClickItem.draftId) ^ true);
    }

    @Override
    public int hashCode() {
        int hashCode = Long.hashCode(this.ownerId) * 31;
        Integer num = this.draftId;
        // For ownerId 1 and draftId 7 this gives 1*31+7 = 38; with draftId null it gives 31.
        return hashCode + (num != null ? num.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TypeClassifiedsAutorecognitionSnippetAutoDeletedClickItem(ownerId=" + this.ownerId + ", draftId=" + this.draftId + ')';
    }
}
