/*
 * Describes one accepted form of a browser package and tests an installed package against it.
 * matches checks, in order, the package name, the release flag, the minimum version and the exact
 * set of certificate hashes, and stops at the first mismatch. Each browser has two presets. The
 * release=true preset carries a minimum version from its signatures class, and the release=false
 * preset accepts any version, so only release builds must meet a minimum.
 */
package app.signature;

import java.util.Objects;
import java.util.Set;

/**
 * Package name, signatures, release flag and version range that a browser package has to match.
 */
public class BrowserSpec {

    public String packageName;
    public Set<String> signatures;
    public boolean release;
    public VersionRange versionRange;

    public static final BrowserSpec CHROME_RANGED = new BrowserSpec("com.android.chrome", ChromeSignatures.signatures, true, VersionRange.atLeast(ChromeSignatures.minVersion));
    public static final BrowserSpec CHROME_ANY = new BrowserSpec("com.android.chrome", ChromeSignatures.signatures, false, VersionRange.ANY);

    public static final BrowserSpec FIREFOX_RANGED = new BrowserSpec("org.mozilla.firefox", FirefoxSignatures.signatures, true, VersionRange.atLeast(FirefoxSignatures.minVersion));
    public static final BrowserSpec FIREFOX_ANY = new BrowserSpec("org.mozilla.firefox", FirefoxSignatures.signatures, false, VersionRange.ANY);

    public static final BrowserSpec SAMSUNG_ANY = new BrowserSpec("com.sec.android.app.sbrowser", SamsungSignatures.signatures, false, VersionRange.ANY);
    public static final BrowserSpec SAMSUNG_RANGED = new BrowserSpec("com.sec.android.app.sbrowser", SamsungSignatures.signatures, true, VersionRange.atLeast(SamsungSignatures.minVersion));

    public BrowserSpec(String packageName, Set<String> signatures, boolean release, VersionRange versionRange) {
        this.packageName = packageName;
        this.signatures = signatures;
        this.release = release;
        this.versionRange = versionRange;
    }

    public boolean matches(PackageSignature browser) {
        if (!this.packageName.equals(browser.packageName))
            return false;

        if (this.release != browser.release.booleanValue())
            return false;

        // versions below the range's minimum do not match
        VersionRange versionRange = this.versionRange;
        Objects.requireNonNull(versionRange);
        // A missing versionName parses to an empty version, which falls below any non-empty
        // minimum.
        Version version = Version.parse(browser.versionName);
        Version minVersion = versionRange.minVersion;
        // For example, "44.0.2403" parses to [44, 0, 2403]; against CHROME_RANGED's minimum [45],
        // compareTo returns 1, so there is no match.
        if (minVersion != null && minVersion.compareTo(version) > 0)
            return false;

        // This is set equality, not containment, so a package signed with an extra certificate
        // does not match.
        return this.signatures.equals(browser.signatureHashes);
    }
}
