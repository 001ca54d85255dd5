// Stand-in for AppsFlyer's AppsFlyerLib (not served from Maven Central): remembers that sharing was filtered for all partners.
package com.appsflyer;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    /** True once sharing has been filtered for every partner; nothing lifts it. */
    static volatile boolean sharingFilteredForAllPartners;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setSharingFilterForAllPartners() {
        sharingFilteredForAllPartners = true;
    }
}
