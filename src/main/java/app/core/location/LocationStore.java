package app.core.location;

import android.location.Location;

/**
 * The store of the device's last location (AdParamsBuilder). A missing location is reported as the
 * sentinel EMPTY_LOCATION (a Location of provider "empty"), not as null, so streams can carry it.
 */
public final class LocationStore {
    public static final LocationStore instance = new LocationStore();

    public static final Location EMPTY_LOCATION = new Location("empty");

    private LocationStore() {
    }
}
