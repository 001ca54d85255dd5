/*
 * Records a promo view as a Gson-mapped pair of a nullable list position and a nullable owner id.
 * Both fields are final and start as null. equals checks both fields null-safely, and hashCode
 * uses the same two fields.
 */
package app.stat.events;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class TypeAliexpressPromoViewItem {
    @SerializedName("position")
    private final Integer position = null;
    @SerializedName("owner_id")
    private final Long ownerId = null;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypeAliexpressPromoViewItem)) {
            return false;
        }
        TypeAliexpressPromoViewItem other = (TypeAliexpressPromoViewItem) obj;
        if (!Intrinsics.areEqual(this.position, other.position)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ownerId, other.ownerId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: position 2 and ownerId 5L give 2 * 31 + 5 = 67, because Long.hashCode of a
        // small non-negative value equals the value.
        Integer position = this.position;
        int ownerIdHash = 0;
        int withPosition = (position == null ? 0 : position.hashCode()) * 31;
        Long ownerId = this.ownerId;
        if (ownerId != null) {
            ownerIdHash = ownerId.hashCode();
        }
        return withPosition + ownerIdHash;
    }

    @Override
    public String toString() {
        Integer position = this.position;
        Long ownerId = this.ownerId;
        return "TypeAliexpressPromoViewItem(position=" + position + ", ownerId=" + ownerId + ")";
    }
}
