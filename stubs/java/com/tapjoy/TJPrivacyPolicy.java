// Stand-in for Tapjoy's TJPrivacyPolicy (not served from Maven Central): keeps the IAB US Privacy string it is given.
package com.tapjoy;

public final class TJPrivacyPolicy {
    /** The last US Privacy string passed in. */
    static volatile String usPrivacy;

    TJPrivacyPolicy() {
    }

    public void setUSPrivacy(String privacy) {
        usPrivacy = privacy;
    }
}
