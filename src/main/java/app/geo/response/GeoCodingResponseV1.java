/*
 * Models a geocoding reply read by Gson: the query that produced it and an array of results. Each
 * result holds an address string, detailed address parts, a geometry with a bounding box and a pin
 * as float lists, a weight, a kind and a ref. The query is one of two nested subclasses of the
 * abstract GeoQuery, holding either a coordinate list or an address string. The constructor
 * rejects a null results array but accepts a null request. The nested classes repeat one value
 * pattern: null-tolerant equals, a 31-based hashCode in the same field order, and a labelled
 * toString.
 */
package app.geo.response;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GeoCodingResponseV1 extends GeoResponseBase {
    /**
     * May be null, since the constructor does not check it; hashCode maps a null request to 0.
     */
    @SerializedName("request")
    private final GeoQuery request;
    /**
     * This is an array rather than a list, so hashing and printing go through java.util.Arrays to
     * reflect the element contents.
     */
    @SerializedName("results")
    private final GeoResult[] results;

    public GeoCodingResponseV1(final GeoQuery request, final GeoResult[] results) {
        // GeoResponseBase takes a marker argument that carries no data, so null is passed.
        super(null);
        Intrinsics.checkNotNullParameter(results, "results");
        this.request = request;
        this.results = results;
    }

    public final GeoQuery getRequest() {
        return this.request;
    }

    /**
     * Returns the stored array itself, so a caller's writes into it change this response.
     */
    public final GeoResult[] getResults() {
        return this.results;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof GeoCodingResponseV1)) return false;
        final GeoCodingResponseV1 geoCodingResponseV1 = (GeoCodingResponseV1) other;
        if (!Intrinsics.areEqual(this.request, geoCodingResponseV1.request)) return false;
        if (!Intrinsics.areEqual(this.results, geoCodingResponseV1.results)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (this.request == null ? 0 : this.request.hashCode());
        // Arrays.hashCode combines each element's hash starting from 1. A one-element array
        // therefore gives 31 plus that element's hash.
        result = result * 31 + Arrays.hashCode(this.results);
        return result;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the elements through GeoResult.toString instead of the array's
        // identity.
        return "GeoCodingResponseV1(request=" + this.request + ", results=" + Arrays.toString(this.results) + ")";
    }

    /**
     * Abstract root for the two query shapes. Its marker parameter carries nothing, and both
     * subclasses pass null for it.
     */
    public static abstract class GeoQuery {
        public GeoQuery(DefaultConstructorMarker $constructor_marker) {
        }

        public static final class CoordinatesQuery extends GeoQuery {

            /**
             * The list passed in is assigned directly, so later changes to the caller's list show
             * through this field.
             */
            public final List<Float> coordinates;

            public CoordinatesQuery(final List<Float> coordinates) {
                super(null);
                Intrinsics.checkNotNullParameter(coordinates, "coordinates");
                this.coordinates = coordinates;
            }

            @Override
            public boolean equals(final Object other) {
                if (this == other) return true;
                if (!(other instanceof CoordinatesQuery)) return false;
                final CoordinatesQuery coordinatesQuery = (CoordinatesQuery) other;
                if (!Intrinsics.areEqual(this.coordinates, coordinatesQuery.coordinates)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                int result = 0;
                result = 31 * result + this.coordinates.hashCode();
                return result;
            }

            @Override
            public String toString() {
                // The printed label is Coordinates rather than the class name; Address and Results
                // below follow the same style.
                return "Coordinates(coordinates=" + this.coordinates + ")";
            }
        }

        /**
         * Query by free-text address. The constructor rejects null but accepts any string,
         * including an empty one.
         */
        public static final class AddressQuery extends GeoQuery {
            public final String address;

            public AddressQuery(final String address) {
                super(null);
                Intrinsics.checkNotNullParameter(address, "address");
                this.address = address;
            }

            @Override
            public boolean equals(final Object other) {
                if (this == other) return true;
                if (!(other instanceof AddressQuery)) return false;
                final AddressQuery addressQuery = (AddressQuery) other;
                if (!Intrinsics.areEqual(this.address, addressQuery.address)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                int result = 0;
                result = 31 * result + this.address.hashCode();
                return result;
            }

            @Override
            public String toString() {
                return "Address(address=" + this.address + ")";
            }
        }
    }

    /**
     * One match within results. Gson fills the annotated fields, and each one stays null when its
     * key is missing. This includes weight, because it is a boxed Float rather than a float.
     */
    public static final class GeoResult {
        @SerializedName("address")
        private String address;
        @SerializedName("address_details")
        private AddressDetails addressDetails;
        @SerializedName("geometry")
        private Geometry geometry;
        @SerializedName("weight")
        private Float weight;
        @SerializedName("kind")
        private String kind;
        @SerializedName("ref")
        private String ref;

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof GeoResult)) return false;
            final GeoResult results = (GeoResult) other;
            if (!Intrinsics.areEqual(this.address, results.address)) return false;
            if (!Intrinsics.areEqual(this.addressDetails, results.addressDetails)) return false;
            if (!Intrinsics.areEqual(this.geometry, results.geometry)) return false;
            if (!Intrinsics.areEqual(this.weight, results.weight)) return false;
            if (!Intrinsics.areEqual(this.kind, results.kind)) return false;
            if (!Intrinsics.areEqual(this.ref, results.ref)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            // Uses the same field order as equals, with 0 for each null field. For example, a
            // result whose only set field is kind, with hash h, ends as h * 31 after the ref step.
            result = 31 * result + (this.address == null ? 0 : this.address.hashCode());
            result = result * 31 + (this.addressDetails == null ? 0 : this.addressDetails.hashCode());
            result = result * 31 + (this.geometry == null ? 0 : this.geometry.hashCode());
            result = result * 31 + (this.weight == null ? 0 : this.weight.hashCode());
            result = result * 31 + (this.kind == null ? 0 : this.kind.hashCode());
            result = result * 31 + (this.ref == null ? 0 : this.ref.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "Results(address=" + this.address + ", addressDetails=" + this.addressDetails + ", geometry=" + this.geometry + ", weight=" + this.weight + ", kind=" + this.kind + ", ref=" + this.ref + ")";
        }
    }

    /**
     * Geometry of one result as two float lists, bbox and pin. Both stay null when their keys are
     * absent, and neither their length nor their element order is checked here.
     */
    public static final class Geometry {
        @SerializedName("bbox")
        private List<Float> bbox;
        @SerializedName("pin")
        private List<Float> pin;

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof Geometry)) return false;
            final Geometry geometry = (Geometry) other;
            if (!Intrinsics.areEqual(this.bbox, geometry.bbox)) return false;
            if (!Intrinsics.areEqual(this.pin, geometry.pin)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            // A null list adds 0, so a Geometry with both lists null hashes to 0.
            result = 31 * result + (this.bbox == null ? 0 : this.bbox.hashCode());
            result = result * 31 + (this.pin == null ? 0 : this.pin.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "Geometry(bbox=" + this.bbox + ", pin=" + this.pin + ")";
        }
    }
}
