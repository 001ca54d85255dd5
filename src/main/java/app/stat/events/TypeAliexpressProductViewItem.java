/*
 * Records a product view as a Gson-mapped value with the same five nullable fields as the click
 * record, but with ownerId placed before position. Every field is final and starts as null, and no
 * constructor is declared, so other values can only be filled in reflectively from their
 * @SerializedName keys. equals and hashCode both follow this field order, so equal objects hash
 * alike, and null fields count as 0 in the hash.
 */
package app.stat.events;

import app.util.text.MessageUtils;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class TypeAliexpressProductViewItem {
    @SerializedName("product_id")
    private final String productId = null;
    @SerializedName("product_url")
    private final String productUrl = null;
    @SerializedName("owner_id")
    private final Long ownerId = null;
    @SerializedName("position")
    private final Integer position = null;
    @SerializedName("content")
    private final ContentItem content = null;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypeAliexpressProductViewItem)) {
            return false;
        }
        TypeAliexpressProductViewItem other = (TypeAliexpressProductViewItem) obj;
        if (!Intrinsics.areEqual(this.productId, other.productId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productUrl, other.productUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ownerId, other.ownerId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.position, other.position)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, other.content)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: with position 2 and every other field null, the value stays 0 through ownerId,
        // then becomes (0 + 2) * 31 = 62 after position. Adding 0 for content returns 62. The
        // click record gives 1922 for the same data because its position comes earlier.
        String productId = this.productId;
        int contentHash = 0;
        int withProductId = (productId == null ? 0 : productId.hashCode()) * 31;
        String productUrl = this.productUrl;
        int withProductUrl = (withProductId + (productUrl == null ? 0 : productUrl.hashCode())) * 31;
        Long ownerId = this.ownerId;
        int withOwnerId = (withProductUrl + (ownerId == null ? 0 : ownerId.hashCode())) * 31;
        Integer position = this.position;
        int withPosition = (withOwnerId + (position == null ? 0 : position.hashCode())) * 31;
        ContentItem content = this.content;
        if (content != null) {
            contentHash = content.hashCode();
        }
        return withPosition + contentHash;
    }

    @Override
    public String toString() {
        String productId = this.productId;
        String productUrl = this.productUrl;
        Long ownerId = this.ownerId;
        Integer position = this.position;
        ContentItem content = this.content;
        // ownerId, position and content are appended as objects after the first builder call, so
        // nulls print as "null".
        StringBuilder builder = MessageUtils.newBuilderFive("TypeAliexpressProductViewItem(productId=", productId, ", productUrl=", productUrl, ", ownerId=");
        builder.append(ownerId);
        builder.append(", position=");
        builder.append(position);
        builder.append(", content=");
        builder.append(content);
        builder.append(")");
        return builder.toString();
    }
}
