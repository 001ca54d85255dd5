/*
 * Holds the timing values for a mini app start as an EventBenchmarkMain event item. Every field is
 * nullable and serialized under its snake_case key. A constructor driven by a bitmask decides
 * which of its arguments are dropped to null. equals, hashCode and toString cover all seven fields
 * in the same order.
 */
package app.stat.events;

import com.google.gson.annotations.SerializedName;
import com.vk.stat.scheme.SchemeStat;

import kotlin.jvm.internal.Intrinsics;

/**
 * Start params of MiniApp
 */
public final class MiniAppStartItem implements SchemeStat.EventBenchmarkMain.EventItem {
    @SerializedName("app_id")
    private final Integer appId;
    @SerializedName("start_time")
    private final String startTime;
    @SerializedName("dns_lookup_time")
    private final String dnsLookupTime;
    @SerializedName("render_time")
    private final String renderTime;
    @SerializedName("app_init_time")
    private final String appInitTime;
    @SerializedName("load_time")
    private final String loadTime;
    @SerializedName("is_odr")
    private final Boolean isOdr;

    /**
     * Each bit of i, from 1 up to 64, nulls the matching argument in order. For i = 33, that is
     * 1|32, appId and loadTime become null while the other arguments are kept.
     */
    public MiniAppStartItem(Integer num, String str, String str2, String str3, String str4, String str5, Boolean bool, int i) {
        num = (i & 1) != 0 ? null : num;
        str = (i & 2) != 0 ? null : str;
        str2 = (i & 4) != 0 ? null : str2;
        str3 = (i & 8) != 0 ? null : str3;
        str4 = (i & 16) != 0 ? null : str4;
        str5 = (i & 32) != 0 ? null : str5;
        bool = (i & 64) != 0 ? null : bool;
        this.appId = num;
        this.startTime = str;
        this.dnsLookupTime = str2;
        this.renderTime = str3;
        this.appInitTime = str4;
        this.loadTime = str5;
        // isOdr is left null only when bit 64 is set
        this.isOdr = bool;
    }

    /**
     * Passes 127, which has all seven bits set, so every field ends up null no matter what
     * arguments are given.
     */
    public MiniAppStartItem() {
        this(null, null, null, null, null, null, null, 127);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MiniAppStartItem)) {
            return false;
        }
        MiniAppStartItem miniAppStartItem = (MiniAppStartItem) obj;
        // All seven fields go through null-safe areEqual, so an item counts as equal to another
        // only if they match field for field, with nulls matching nulls.
        return !(Intrinsics.areEqual(this.appId, miniAppStartItem.appId) ^ true) && !(Intrinsics.areEqual(this.startTime, miniAppStartItem.startTime) ^ true) && !(Intrinsics.areEqual(this.dnsLookupTime, miniAppStartItem.dnsLookupTime) ^ true) && !(Intrinsics.areEqual(this.renderTime, miniAppStartItem.renderTime) ^ true) && !(Intrinsics.areEqual(this.appInitTime, miniAppStartItem.appInitTime) ^ true) && !(Intrinsics.areEqual(this.loadTime, miniAppStartItem.loadTime) ^ true) && !(Intrinsics.areEqual(this.isOdr, miniAppStartItem.isOdr) ^ true);
    }

    @Override
    public int hashCode() {
        Integer num = this.appId;
        int i = 0;
        // Each step multiplies the running sum by 31 and adds the next field's hash, or 0 for
        // null. With every field null the result is 0.
        int hashCode = (num != null ? num.hashCode() : 0) * 31;
        String str = this.startTime;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.dnsLookupTime;
        int hashCode3 = (hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.renderTime;
        int hashCode4 = (hashCode3 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.appInitTime;
        int hashCode5 = (hashCode4 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.loadTime;
        int hashCode6 = (hashCode5 + (str5 != null ? str5.hashCode() : 0)) * 31;
        Boolean bool = this.isOdr;
        if (bool != null) {
            i = bool.hashCode();
        }
        return hashCode6 + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Uses a StringBuilder to chain all seven fields into one label that starts with
        // TypeMiniAppStart.
        builder.append("TypeMiniAppStart(appId=").append(this.appId).append(", startTime=").append(this.startTime).append(", dnsLookupTime=").append(this.dnsLookupTime).append(", renderTime=").append(this.renderTime).append(", appInitTime=").append(this.appInitTime).append(", loadTime=").append(this.loadTime).append(", isOdr=").append(this.isOdr).append(')');
        return builder.toString();
    }
}
