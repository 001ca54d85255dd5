/*
 * Structured address parts of one geocoding result, filled from JSON by Gson using the annotated
 * keys. Nothing in the class assigns the fields, and no getters expose them. equals, hashCode and
 * toString all walk the fields in one shared order, which is alphabetical rather than the
 * declaration order: building, country, isoCode, locality, postalCode, region, street, subregion,
 * suburb.
 */
package app.geo.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AddressDetails {
    @SerializedName("country")
    private String country;
    /**
     * The JSON key is isocode with no underscore, unlike postal_code below.
     */
    @SerializedName("isocode")
    private String isoCode;
    @SerializedName("region")
    private String region;
    @SerializedName("subregion")
    private String subregion;
    @SerializedName("locality")
    private String locality;
    @SerializedName("street")
    private String street;
    /**
     * Declared as a primitive int, so Gson leaves it at 0 when postal_code is absent. A missing
     * key and a JSON null cannot be told apart.
     */
    @SerializedName("postal_code")
    private int postalCode;
    @SerializedName("building")
    private String building;
    @SerializedName("suburb")
    private String suburb;

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof AddressDetails)) return false;
        final AddressDetails addressDetails = (AddressDetails) other;
        if (!Intrinsics.areEqual(this.building, addressDetails.building)) return false;
        if (!Intrinsics.areEqual(this.country, addressDetails.country)) return false;
        if (!Intrinsics.areEqual(this.isoCode, addressDetails.isoCode)) return false;
        if (!Intrinsics.areEqual(this.locality, addressDetails.locality)) return false;
        if (this.postalCode != addressDetails.postalCode) return false;
        if (!Intrinsics.areEqual(this.region, addressDetails.region)) return false;
        if (!Intrinsics.areEqual(this.street, addressDetails.street)) return false;
        if (!Intrinsics.areEqual(this.subregion, addressDetails.subregion)) return false;
        if (!Intrinsics.areEqual(this.suburb, addressDetails.suburb)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Each null string adds 0, which keeps hashCode in step with the null-tolerant comparisons
        // in equals.
        result = 31 * result + (this.building == null ? 0 : this.building.hashCode());
        result = result * 31 + (this.country == null ? 0 : this.country.hashCode());
        result = result * 31 + (this.isoCode == null ? 0 : this.isoCode.hashCode());
        result = result * 31 + (this.locality == null ? 0 : this.locality.hashCode());
        // postalCode is added as its own int value. For example, with every string null and
        // postalCode 1, the four later steps multiply by 31 each time, giving 923521.
        result = result * 31 + this.postalCode;
        result = result * 31 + (this.region == null ? 0 : this.region.hashCode());
        result = result * 31 + (this.street == null ? 0 : this.street.hashCode());
        result = result * 31 + (this.subregion == null ? 0 : this.subregion.hashCode());
        result = result * 31 + (this.suburb == null ? 0 : this.suburb.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "AddressDetails(building=" + this.building + ", country=" + this.country + ", isoCode=" + this.isoCode + ", locality=" + this.locality + ", postalCode=" + this.postalCode + ", region=" + this.region + ", street=" + this.street + ", subregion=" + this.subregion + ", suburb=" + this.suburb + ")";
    }
}
