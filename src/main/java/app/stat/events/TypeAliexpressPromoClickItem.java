/*
 * Records a promo click as a Gson-mapped pair of a nullable list position and a nullable target
 * URL. Both fields are final and start as null, so values come only from reflective filling.
 * equals compares both fields null-safely, and hashCode combines them with a multiplier of 31.
 */
package app.stat.events;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class TypeAliexpressPromoClickItem {
    @SerializedName("position")
    private final Integer position = null;
    @SerializedName("target_url")
    private final String targetUrl = null;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypeAliexpressPromoClickItem)) {
            return false;
        }
        TypeAliexpressPromoClickItem other = (TypeAliexpressPromoClickItem) obj;
        if (!Intrinsics.areEqual(this.position, other.position)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.targetUrl, other.targetUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: position 2 with a null targetUrl gives 2 * 31 + 0 = 62. Both fields null give
        // 0.
        Integer position = this.position;
        int targetUrlHash = 0;
        int withPosition = (position == null ? 0 : position.hashCode()) * 31;
        String targetUrl = this.targetUrl;
        if (targetUrl != null) {
            targetUrlHash = targetUrl.hashCode();
        }
        return withPosition + targetUrlHash;
    }

    @Override
    public String toString() {
        Integer position = this.position;
        String targetUrl = this.targetUrl;
        // String concatenation prints null fields as "null".
        return "TypeAliexpressPromoClickItem(position=" + position + ", targetUrl=" + targetUrl + ")";
    }
}
