// Stand-in for AppLovin's AppLovinPrivacySettings (not served from Maven Central): keeps the do-not-sell flag it is given.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    /** The last do-not-sell flag passed in; null until one is set. */
    static volatile Boolean doNotSell;

    private AppLovinPrivacySettings() {
    }

    public static void setDoNotSell(boolean isDoNotSell, Context context) {
        doNotSell = isDoNotSell;
    }
}
