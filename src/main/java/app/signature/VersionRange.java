/*
 * Holds a lower version bound for BrowserSpec. A null minVersion, as in ANY, means there is no
 * bound, and toString gives either "any version" or a form such as "45 or higher".
 */
package app.signature;

/**
 * Represents a range of versions.
 */
public class VersionRange {

    public static final VersionRange ANY = new VersionRange(null, null);

    public Version minVersion = null;

    public VersionRange(Version minVersion, Version maxVersion) {
        this.minVersion = minVersion;
    }

    public static VersionRange atLeast(Version minVersion) {
        return new VersionRange(minVersion, null);
    }

    @Override
    public String toString() {
        if (minVersion == null) {
            return "any version";
        }
        return minVersion.toString() + " or higher";
    }

}
