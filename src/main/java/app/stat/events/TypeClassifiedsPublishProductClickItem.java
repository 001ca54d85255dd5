/*
 * Records a product-publish click carrying one Gson-mapped URL. equals compares the URL
 * null-safely, while hashCode dereferences it.
 */
package app.stat.events;

import app.util.text.MessageUtils;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class TypeClassifiedsPublishProductClickItem {
    @SerializedName("url")
    private String url;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof TypeClassifiedsPublishProductClickItem) && Intrinsics.areEqual(this.url, ((TypeClassifiedsPublishProductClickItem) obj).url);
    }

    @Override
    public int hashCode() {
        // url must be non-null here, even though equals tolerates null.
        return this.url.hashCode();
    }

    @Override
    public String toString() {
        return MessageUtils.concatThree("TypeClassifiedsPublishProductClickItem(url=", this.url, ")");
    }
}
