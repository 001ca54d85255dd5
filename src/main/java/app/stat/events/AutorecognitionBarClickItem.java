/*
 * Holds an owner id and a content id that Gson serializes under the keys owner_id and content_id.
 * Equality covers both fields, so two items with the same pair collapse into one entry in
 * hash-based collections.
 */
package app.stat.events;

import com.google.gson.annotations.SerializedName;

public final class AutorecognitionBarClickItem {
    @SerializedName("owner_id")
    private long ownerId;
    @SerializedName("content_id")
    private int contentId;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutorecognitionBarClickItem)) {
            return false;
        }

        AutorecognitionBarClickItem autorecognitionBarClickItem = (AutorecognitionBarClickItem) obj;
        return this.ownerId == autorecognitionBarClickItem.ownerId && this.contentId == autorecognitionBarClickItem.contentId;
    }

    @Override
    public int hashCode() {
        // Combines the two fields with the usual multiplier 31, for example ownerId 2 and
        // contentId 5 give 2*31+5 = 67.
        return (Long.hashCode(this.ownerId) * 31) + this.contentId;
    }

    @Override
    public String toString() {
        return "TypeClassifiedsAutorecognitionBarClickItem(ownerId=" + this.ownerId + ", contentId=" + this.contentId + ')';
    }
}
