/*
 * Holds an owner id and a content id that Gson serializes as owner_id and content_id, with value
 * equality over both fields.
 */
package app.stat.events;

import com.google.gson.annotations.SerializedName;

public final class AutorecognitionBarShowItem {
    @SerializedName("owner_id")
    private long ownerId;
    @SerializedName("content_id")
    private int contentId;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutorecognitionBarShowItem)) {
            return false;
        }

        AutorecognitionBarShowItem autorecognitionBarShowItem = (AutorecognitionBarShowItem) obj;
        // Equal only when ownerId and contentId both match; an instance of any other class is
        // unequal even if it carries the same values, because of the instanceof check.
        return this.ownerId == autorecognitionBarShowItem.ownerId && this.contentId == autorecognitionBarShowItem.contentId;
    }

    @Override
    public int hashCode() {
        return (Long.hashCode(this.ownerId) * 31) + this.contentId;
    }

    @Override
    public String toString() {
        return "TypeClassifiedsAutorecognitionBarShowItem(ownerId=" + this.ownerId + ", contentId=" + this.contentId + ')';
    }
}
