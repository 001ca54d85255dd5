package app.geo.response;

import o.j.b.DefaultConstructorMarker;

public abstract class GeoResponseBase {
    /**
     * The marker argument is never read, and subclasses pass null.
     */
    public GeoResponseBase(DefaultConstructorMarker $constructor_marker) {
    }
}
