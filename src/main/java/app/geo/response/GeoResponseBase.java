/*
 * Abstract base for geo replies; subclasses pass null for the constructor's marker.
 */
package app.geo.response;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class GeoResponseBase {
    public GeoResponseBase(DefaultConstructorMarker $constructor_marker) {
    }
}
