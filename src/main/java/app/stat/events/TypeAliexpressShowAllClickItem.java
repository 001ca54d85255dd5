/*
 * Records a show-all click with a single nullable target URL, mapped by Gson. equals, hashCode and
 * toString all depend on that one field.
 */
package app.stat.events;

import app.util.text.MessageUtils;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class TypeAliexpressShowAllClickItem {
    @SerializedName("target_url")
    private final String targetUrl = null;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses a null-safe comparison, so two instances with null targetUrl are equal.
        return (obj instanceof TypeAliexpressShowAllClickItem) && Intrinsics.areEqual(this.targetUrl, ((TypeAliexpressShowAllClickItem) obj).targetUrl);
    }

    @Override
    public int hashCode() {
        String targetUrl = this.targetUrl;
        // A null URL hashes to 0, which matches the null-safe equals.
        return targetUrl == null ? 0 : targetUrl.hashCode();
    }

    @Override
    public String toString() {
        return MessageUtils.concatThree("TypeAliexpressShowAllClickItem(targetUrl=", this.targetUrl, ")");
    }
}
