/*
 * Carries a search id and a track code that Gson serializes as search_id and track_code, compared
 * by value.
 */
package app.stat.events;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class FilterApplyClick {
    @SerializedName("search_id")
    private final String searchId = null;
    @SerializedName("track_code")
    private final String trackCode = null;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterApplyClick)) {
            return false;
        }

        FilterApplyClick classifiedsFilterApplyClick = (FilterApplyClick) obj;
        return !(Intrinsics.areEqual(this.searchId, classifiedsFilterApplyClick.searchId) ^ true) && !(Intrinsics.areEqual(this.trackCode, classifiedsFilterApplyClick.trackCode) ^ true);
    }

    @Override
    public int hashCode() {
        String str = this.searchId;
        int i = 0;
        // A null field contributes 0, so two items with no search id and no track code hash to 0
        // and compare equal.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.trackCode;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "TypeClassifiedsFilterApplyClick(searchId=" + this.searchId + ", trackCode=" + this.trackCode + ')';
    }
}
