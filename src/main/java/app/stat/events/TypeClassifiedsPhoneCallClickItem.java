/*
 * Records a click on a classified's phone-call action as a Gson-mapped value with id, owner, URL,
 * item id and track code. classifiedId is treated as required and ownerId is a primitive long,
 * while the other three fields may be null. equals and hashCode walk the fields in declaration
 * order, so equal objects hash alike.
 */
package app.stat.events;

import app.util.text.MessageUtils;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class TypeClassifiedsPhoneCallClickItem {
    @SerializedName("classified_id")
    private String classifiedId;
    @SerializedName("owner_id")
    private long ownerId;
    @SerializedName("classified_url")
    private String classifiedUrl;
    @SerializedName("item_id")
    private Long itemId;
    @SerializedName("track_code")
    private String trackCode;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypeClassifiedsPhoneCallClickItem)) {
            return false;
        }
        TypeClassifiedsPhoneCallClickItem other = (TypeClassifiedsPhoneCallClickItem) obj;
        if (!Intrinsics.areEqual(this.classifiedId, other.classifiedId)) {
            return false;
        }
        // ownerId is a primitive long, so plain != is used here instead of the null-safe areEqual.
        if (this.ownerId != other.ownerId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.classifiedUrl, other.classifiedUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.itemId, other.itemId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.trackCode, other.trackCode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // classifiedId is dereferenced directly, so it must be non-null before hashing. Example:
        // classifiedId "a" (hash 97) and ownerId 1 with the rest null gives (97 * 31 + 1) * 31 =
        // 93248, then 93248 * 31 = 2890688 after classifiedUrl, then 2890688 * 31 = 89611328 after
        // itemId, plus 0 for trackCode.
        int classifiedIdHash = this.classifiedId.hashCode();
        int withOwnerId = ((classifiedIdHash * 31) + Long.hashCode(this.ownerId)) * 31;
        String classifiedUrl = this.classifiedUrl;
        int trackCodeHash = 0;
        int withClassifiedUrl = (withOwnerId + (classifiedUrl == null ? 0 : classifiedUrl.hashCode())) * 31;
        Long itemId = this.itemId;
        int withItemId = (withClassifiedUrl + (itemId == null ? 0 : itemId.hashCode())) * 31;
        String trackCode = this.trackCode;
        if (trackCode != null) {
            trackCodeHash = trackCode.hashCode();
        }
        return withItemId + trackCodeHash;
    }

    @Override
    public String toString() {
        String classifiedId = this.classifiedId;
        long ownerId = this.ownerId;
        String classifiedUrl = this.classifiedUrl;
        Long itemId = this.itemId;
        String trackCode = this.trackCode;
        // The first four fields are appended one by one, and MessageUtils.appendThree adds
        // trackCode and the closing parenthesis and returns the result.
        StringBuilder sb = new StringBuilder();
        sb.append("TypeClassifiedsPhoneCallClick(classifiedId=");
        sb.append(classifiedId);
        sb.append(", ownerId=");
        sb.append(ownerId);
        sb.append(", classifiedUrl=");
        sb.append(classifiedUrl);
        sb.append(", itemId=");
        sb.append(itemId);
        return MessageUtils.appendThree(sb, ", trackCode=", trackCode, ")");
    }
}
