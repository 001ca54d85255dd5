/*
 * Holds an owner id and a draft id that Gson serializes as owner_id and draft_id, with equals,
 * hashCode and toString all built from the same two fields.
 */
package app.stat.events;

import com.google.gson.annotations.SerializedName;

public final class AutorecognitionPopupClassifiedsClickItem {
    @SerializedName("owner_id")
    private long ownerId;
    @SerializedName("draft_id")
    private int draftId;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutorecognitionPopupClassifiedsClickItem)) {
            return false;
        }

        AutorecognitionPopupClassifiedsClickItem autorecognitionPopupClassifiedsClickItem = (AutorecognitionPopupClassifiedsClickItem) obj;
        return this.ownerId == autorecognitionPopupClassifiedsClickItem.ownerId && this.draftId == autorecognitionPopupClassifiedsClickItem.draftId;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits together, so ownerId -1 hashes to 0 and the
        // result is just draftId.
        return (Long.hashCode(this.ownerId) * 31) + this.draftId;
    }

    @Override
    public String toString() {
        return "TypeClassifiedsAutorecognitionPopupClassifiedsClickItem(ownerId=" + this.ownerId + ", draftId=" + this.draftId + ')';
    }
}
