/*
 * Records a transition to an author as a Gson-mapped value with a required primitive author id and
 * nullable item and community ids. equals and hashCode both take the fields in declaration order,
 * so equal objects hash alike.
 */
package app.stat.events;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class TypeClassifiedsTransitionToAuthorClickItem {
    @SerializedName("author_id")
    private long authorId;
    @SerializedName("item_id")
    private Long itemId;
    @SerializedName("community_id")
    private Long communityId;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypeClassifiedsTransitionToAuthorClickItem)) {
            return false;
        }
        TypeClassifiedsTransitionToAuthorClickItem other = (TypeClassifiedsTransitionToAuthorClickItem) obj;
        // authorId is a primitive long, so it is compared directly.
        if (this.authorId != other.authorId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.itemId, other.itemId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.communityId, other.communityId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: authorId 1, itemId null and communityId 3 give (1 * 31 + 0) * 31 = 961, plus 3
        // = 964. Long.hashCode returns a small non-negative value unchanged.
        int authorIdHash = Long.hashCode(this.authorId);
        int communityIdHash = 0;
        int withAuthorId = authorIdHash * 31;
        Long itemId = this.itemId;
        int withItemId = (withAuthorId + (itemId == null ? 0 : itemId.hashCode())) * 31;
        Long communityId = this.communityId;
        if (communityId != null) {
            communityIdHash = communityId.hashCode();
        }
        return withItemId + communityIdHash;
    }

    @Override
    public String toString() {
        long authorId = this.authorId;
        Long itemId = this.itemId;
        Long communityId = this.communityId;
        // Appending the Long fields as objects prints null ids as "null".
        StringBuilder sb = new StringBuilder();
        sb.append("TypeClassifiedsTransitionToAuthorClick(authorId=");
        sb.append(authorId);
        sb.append(", itemId=");
        sb.append(itemId);
        sb.append(", communityId=");
        sb.append(communityId);
        sb.append(")");
        return sb.toString();
    }
}
