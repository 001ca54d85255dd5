/*
 * Carries an owner id and a draft id that Gson serializes as owner_id and draft_id, compared by
 * value in equals and hashCode.
 */
package app.stat.events;

import com.google.gson.annotations.SerializedName;

public final class AutorecognitionPopupPostClickItem {
    @SerializedName("owner_id")
    private long ownerId;
    @SerializedName("draft_id")
    private int draftId;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutorecognitionPopupPostClickItem)) {
            return false;
        }

        AutorecognitionPopupPostClickItem autorecognitionPopupPostClickItem = (AutorecognitionPopupPostClickItem) obj;
        return this.ownerId == autorecognitionPopupPostClickItem.ownerId && this.draftId == autorecognitionPopupPostClickItem.draftId;
    }

    @Override
    public int hashCode() {
        return (Long.hashCode(this.ownerId) * 31) + this.draftId;
    }

    @Override
    public String toString() {
        // The printed label starts with TypeClassifieds rather than the class's simple name, so
        // anyone searching logs for these items must use that prefix.
        return "TypeClassifiedsAutorecognitionPopupPostClickItem(ownerId=" + this.ownerId + ", draftId=" + this.draftId + ')';
    }
}
