// Stand-in for Chartboost's CCPA consent model (not served from Maven Central): holds an opt-in or opt-out of sale.
package com.chartboost.sdk.Privacy.model;

public class CCPA {
    public enum CCPA_CONSENT {
        OPT_OUT_SALE,
        OPT_IN_SALE
    }

    private final CCPA_CONSENT consent;

    public CCPA(CCPA_CONSENT consent) {
        this.consent = consent;
    }

    public CCPA_CONSENT getConsent() {
        return consent;
    }
}
