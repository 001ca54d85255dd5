/*
 * Records the sharing choice in Firebase Analytics as the allow_personalized_ads user property,
 * set to the string true or false. Allowing also turns analytics collection on, while preventing
 * changes only the property and leaves collection as it was.
 */
package ru.pelraro.mrgservice.ccpa.privacy;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;

import sdk.privacy.ccpa.sharing.ExternalSdkAdapter;

public class FirebaseAnalyticsPrivacy extends ExternalSdkAdapter {

    private final static String LIBRARY_CLASS = "com.google.firebase.analytics.FirebaseAnalytics";

    public FirebaseAnalyticsPrivacy(Activity activity) {
        super(activity);
    }

    @Override
    public String getLibraryName() {
        return LIBRARY_CLASS;
    }

    @Override
    public void allowShareData() {
        try {
            // The property value is a string, not a boolean. getInstance is called once per
            // statement, with the activity as context.
            FirebaseAnalytics.getInstance(activity).setUserProperty("allow_personalized_ads", "true");
            FirebaseAnalytics.getInstance(activity).setAnalyticsCollectionEnabled(true);

            logSuccessCall(true);
        } catch (Throwable e) {
            logFailedCall(true, e);
        }
    }

    @Override
    public void preventShareData() {
        try {
            FirebaseAnalytics.getInstance(activity).setUserProperty("allow_personalized_ads", "false");

            logSuccessCall(false);
        } catch (Throwable e) {
            logFailedCall(false, e);
        }
    }
}
