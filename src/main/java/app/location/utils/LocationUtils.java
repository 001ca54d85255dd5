package app.location.utils;

/** Location helpers of the geodata command (it reads the location mode itself). */
public final class LocationUtils {
    public static final LocationUtils INSTANCE = new LocationUtils();

    private LocationUtils() {
    }
}
