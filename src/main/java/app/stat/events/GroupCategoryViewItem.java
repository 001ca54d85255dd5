/*
 * Stores an owner id and a nullable category id, serialized as owner_id and category_id, with
 * equality and hashing over both.
 */
package app.stat.events;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GroupCategoryViewItem {
    @SerializedName("owner_id")
    private long ownerId;
    @SerializedName("category_id")
    private Integer categoryId;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupCategoryViewItem)) {
            return false;
        }

        GroupCategoryViewItem groupCategoryViewItem = (GroupCategoryViewItem) obj;
        // Equal only when the owner ids match and the category ids are both null or equal
        // Integers.
        return this.ownerId == groupCategoryViewItem.ownerId && !(Intrinsics.areEqual(this.categoryId, groupCategoryViewItem.categoryId) ^ true);
    }

    @Override
    public int hashCode() {
        int hashCode = Long.hashCode(this.ownerId) * 31;
        Integer num = this.categoryId;
        // Follows the same 31-based scheme, so ownerId 1 with a null categoryId yields 31.
        return hashCode + (num != null ? num.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TypeClassifiedsGroupCategoryViewItem(ownerId=" + this.ownerId + ", categoryId=" + this.categoryId + ')';
    }
}
