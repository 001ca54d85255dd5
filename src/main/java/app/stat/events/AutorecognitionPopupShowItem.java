/*
 * Holds an owner id and a draft id that Gson serializes as owner_id and draft_id, compared field
 * by field for equality.
 */
package app.stat.events;

import com.google.gson.annotations.SerializedName;

public final class AutorecognitionPopupShowItem {
    @SerializedName("owner_id")
    private long ownerId;
    @SerializedName("draft_id")
    private int draftId;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutorecognitionPopupShowItem)) {
            return false;
        }

        AutorecognitionPopupShowItem autorecognitionPopupShowItem = (AutorecognitionPopupShowItem) obj;
        // Both primitive fields must match exactly; the instanceof check already returns false for
        // null or for any other class.
        return this.ownerId == autorecognitionPopupShowItem.ownerId && this.draftId == autorecognitionPopupShowItem.draftId;
    }

    @Override
    public int hashCode() {
        return (Long.hashCode(this.ownerId) * 31) + this.draftId;
    }

    @Override
    public String toString() {
        return "TypeClassifiedsAutorecognitionPopupShowItem(ownerId=" + this.ownerId + ", draftId=" + this.draftId + ')';
    }
}
