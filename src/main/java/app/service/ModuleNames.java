/*
 * Holds the simple class names of thirteen modules as one shared constant array, with no package
 * prefixes.
 */
package app.service;

public abstract class ModuleNames {
    public static final String[] moduleClassNames = {"MRGSMyTrackerModule",
            "MRGSBillingModule",
            "MRGSNotificationsModule",
            "MRGSGDPRModule",
            "MRGSSupportModule",
            "MRGSAnalyticsModule",
            "MRGSFirebaseModule",
            "MRGSAdvertisingModule",
            "MRGSGameCenterModule",
            "MRGSMyTargetModule",
            "MRGSAuthenticationModule",
            "MRGSRecommendationsModule",
            "MRGSShowcaseModule"};
}
