// Stand-in for Tapjoy's Tapjoy entry point (not served from Maven Central): hands out the single privacy policy object.
package com.tapjoy;

public final class Tapjoy {
    private static final TJPrivacyPolicy PRIVACY_POLICY = new TJPrivacyPolicy();

    private Tapjoy() {
    }

    public static TJPrivacyPolicy getPrivacyPolicy() {
        return PRIVACY_POLICY;
    }
}
