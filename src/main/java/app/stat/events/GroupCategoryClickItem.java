/*
 * Holds an owner id and an optional category id that Gson serializes as owner_id and category_id.
 * The category id may be null, and equality treats two nulls as equal.
 */
package app.stat.events;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GroupCategoryClickItem {
    @SerializedName("owner_id")
    private long ownerId;
    @SerializedName("category_id")
    private Integer categoryId;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupCategoryClickItem)) {
            return false;
        }

        GroupCategoryClickItem groupCategoryClickItem = (GroupCategoryClickItem) obj;
        // ownerId uses == on the long, and categoryId uses null-safe areEqual; !(x ^ true) is
        // simply x.
        return this.ownerId == groupCategoryClickItem.ownerId && !(Intrinsics.areEqual(
                this.categoryId, groupCategoryClickItem.categoryId) ^ true);
    }

    @Override
    public int hashCode() {
        int hashCode = Long.hashCode(this.ownerId) * 31;
        Integer num = this.categoryId;
        // For ownerId 5 and categoryId 2 this gives 5*31+2 = 157; a null categoryId adds 0.
        return hashCode + (num != null ? num.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TypeClassifiedsGroupCategoryClickItem(ownerId=" + this.ownerId + ", categoryId=" + this.categoryId + ')';
    }
}
