/*
 * Describes a mini-app catalog position, used as both a navigation payload and a screen-info
 * payload. It holds the section list, a required section index and two optional indexes, all
 * mapped by Gson. equals and hashCode walk the fields in the same order, so equal objects hash
 * alike. hashCode dereferences sections, so the list must be non-null before hashing.
 */
package app.stat.events;

import com.google.gson.annotations.SerializedName;
import com.vk.stat.scheme.SchemeStat;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TypeMiniAppCatalogItem implements SchemeStat.TypeNavgo.Payload, SchemeStat.NavigationScreenInfoItem.Payload {
    @SerializedName("sections")
    private List<Object> sections;
    @SerializedName("section_index")
    private int sectionIndex;
    @SerializedName("section_inner_index")
    private Integer sectionInnerIndex;
    @SerializedName("last_viewed_section_index")
    private Integer lastViewedSectionIndex;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypeMiniAppCatalogItem)) {
            return false;
        }
        TypeMiniAppCatalogItem other = (TypeMiniAppCatalogItem) obj;
        if (!Intrinsics.areEqual(this.sections, other.sections)) {
            return false;
        }
        if (this.sectionIndex != other.sectionIndex) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sectionInnerIndex, other.sectionInnerIndex)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastViewedSectionIndex, other.lastViewedSectionIndex)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int innerIndexHash;
        // sectionIndex is a primitive int and is added as-is, because an Integer's hash equals its
        // value.
        int withSectionIndex = ((this.sections.hashCode() * 31) + this.sectionIndex) * 31;
        Integer sectionInnerIndex = this.sectionInnerIndex;
        int lastViewedHash = 0;
        if (sectionInnerIndex == null) {
            innerIndexHash = 0;
        } else {
            innerIndexHash = sectionInnerIndex.hashCode();
        }
        // Example: an empty sections list (hash 1), sectionIndex 2, a null inner index and
        // lastViewedSectionIndex 4 give ((1 * 31) + 2) * 31 = 1023, then (1023 + 0) * 31 = 31713,
        // plus 4 = 31717.
        int withInnerIndex = (withSectionIndex + innerIndexHash) * 31;
        Integer lastViewedSectionIndex = this.lastViewedSectionIndex;
        if (lastViewedSectionIndex != null) {
            lastViewedHash = lastViewedSectionIndex.hashCode();
        }
        return withInnerIndex + lastViewedHash;
    }

    @Override
    public String toString() {
        List<Object> sections = this.sections;
        int sectionIndex = this.sectionIndex;
        Integer sectionInnerIndex = this.sectionInnerIndex;
        Integer lastViewedSectionIndex = this.lastViewedSectionIndex;
        return "TypeMiniAppCatalogItem(sections=" + sections + ", sectionIndex=" + sectionIndex + ", sectionInnerIndex=" + sectionInnerIndex + ", lastViewedSectionIndex=" + lastViewedSectionIndex + ")";
    }
}
