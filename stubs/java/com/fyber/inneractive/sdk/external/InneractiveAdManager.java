// Stand-in for Fyber's InneractiveAdManager (not served from Maven Central): keeps the IAB US Privacy string it is given.
package com.fyber.inneractive.sdk.external;

public final class InneractiveAdManager {
    /** The last US Privacy string passed in. */
    static volatile String usPrivacyString;

    private InneractiveAdManager() {
    }

    public static void setUSPrivacyString(String privacyString) {
        usPrivacyString = privacyString;
    }
}
