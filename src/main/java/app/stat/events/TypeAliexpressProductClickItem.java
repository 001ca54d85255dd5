/*
 * Records a product click as a Gson-mapped value: product id, URL, list position, owner id and
 * nested content, all nullable. Every field is final and starts as null, and the class declares no
 * constructor, so other values can only come from reflective filling, as Gson does for
 * @SerializedName fields. equals compares all five fields null-safely. hashCode folds them in the
 * same order with 31 as the multiplier and counts null as 0, so equal objects hash alike.
 */
package app.stat.events;

import app.util.text.MessageUtils;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class TypeAliexpressProductClickItem {
    @SerializedName("product_id")
    private final String productId = null;
    @SerializedName("product_url")
    private final String productUrl = null;
    @SerializedName("position")
    private final Integer position = null;
    @SerializedName("owner_id")
    private final Long ownerId = null;
    @SerializedName("content")
    private final ContentItem content = null;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypeAliexpressProductClickItem)) {
            return false;
        }
        TypeAliexpressProductClickItem other = (TypeAliexpressProductClickItem) obj;
        if (!Intrinsics.areEqual(this.productId, other.productId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productUrl, other.productUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.position, other.position)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ownerId, other.ownerId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, other.content)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: with position 2 and every other field null, the running value is 0 after
        // productUrl, (0 + 2) * 31 = 62 after position, and 62 * 31 = 1922 after ownerId. Adding 0
        // for content gives 1922.
        String productId = this.productId;
        int contentHash = 0;
        int withProductId = (productId == null ? 0 : productId.hashCode()) * 31;
        String productUrl = this.productUrl;
        int withProductUrl = (withProductId + (productUrl == null ? 0 : productUrl.hashCode())) * 31;
        Integer position = this.position;
        int withPosition = (withProductUrl + (position == null ? 0 : position.hashCode())) * 31;
        Long ownerId = this.ownerId;
        int withOwnerId = (withPosition + (ownerId == null ? 0 : ownerId.hashCode())) * 31;
        ContentItem content = this.content;
        if (content != null) {
            contentHash = content.hashCode();
        }
        return withOwnerId + contentHash;
    }

    @Override
    public String toString() {
        String productId = this.productId;
        String productUrl = this.productUrl;
        Integer position = this.position;
        Long ownerId = this.ownerId;
        ContentItem content = this.content;
        // position, ownerId and content are appended as objects after the builder is created, so
        // null values print as "null".
        StringBuilder builder = MessageUtils.newBuilderFive("TypeAliexpressProductClickItem(productId=", productId, ", productUrl=", productUrl, ", position=");
        builder.append(position);
        builder.append(", ownerId=");
        builder.append(ownerId);
        builder.append(", content=");
        builder.append(content);
        builder.append(")");
        return builder.toString();
    }
}
