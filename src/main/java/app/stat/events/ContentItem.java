/*
 * Identifies a piece of content by owner id, a type string and an item id, serialized as owner_id,
 * item_type and item_id. All three fields take part in equality and hashing.
 */
package app.stat.events;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ContentItem {
    @SerializedName("owner_id")
    private long ownerId;
    @SerializedName("item_type")
    private String itemType;
    @SerializedName("item_id")
    private long itemId;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentItem)) {
            return false;
        }

        ContentItem contentItem = (ContentItem) obj;
        // ownerId and itemId are compared as primitives; itemType uses areEqual, so two null types
        // would count as equal here.
        return this.ownerId == contentItem.ownerId && !(Intrinsics.areEqual(
                this.itemType, contentItem.itemType) ^ true) && this.itemId == contentItem.itemId;
    }

    @Override
    public int hashCode() {
        int hashCode = Long.hashCode(this.ownerId) * 31;
        // Folds the three fields in declaration order with multiplier 31. itemType is hashed
        // directly, so hashCode expects it non-null. For ownerId 1, itemType "a" and itemId 4 it
        // gives (1*31+97)*31+4 = 3972.
        return ((hashCode + this.itemType.hashCode()) * 31) + Long.hashCode(this.itemId);
    }

    @Override
    public String toString() {
        return "TypeClassifiedsContentItem(ownerId=" + this.ownerId + ", itemType=" + this.itemType + ", itemId=" + this.itemId + ')';
    }
}
