// Stand-in for Vungle's Vungle entry point (not served from Maven Central): keeps the CCPA status it is given.
package com.vungle.warren;

public final class Vungle {
    public enum Consent {
        OPTED_IN,
        OPTED_OUT
    }

    /** The last CCPA status passed in; null until one is set. */
    static volatile Consent ccpaStatus;

    private Vungle() {
    }

    public static void updateCCPAStatus(Consent status) {
        ccpaStatus = status;
    }
}
