// Stand-in for Chartboost's Chartboost entry point (not served from Maven Central): keeps the latest data-use consent it is given.
package com.chartboost.sdk;

import android.content.Context;

import com.chartboost.sdk.Privacy.model.CCPA;

public final class Chartboost {
    /** The consent from the latest call; a later call replaces it. */
    static volatile CCPA dataUseConsent;

    private Chartboost() {
    }

    public static void addDataUseConsent(Context context, CCPA consent) {
        dataUseConsent = consent;
    }
}
