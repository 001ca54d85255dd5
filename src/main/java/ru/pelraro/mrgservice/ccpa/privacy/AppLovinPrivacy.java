/*
 * Relays the opt-in or opt-out choice to AppLovin's do-not-sell flag, passing the activity as
 * context. Each call is wrapped so that any Throwable is logged through logFailedCall instead of
 * propagating, including a linkage error when the SDK class is absent.
 */
package ru.pelraro.mrgservice.ccpa.privacy;

import android.app.Activity;

import com.applovin.sdk.AppLovinPrivacySettings;

import sdk.privacy.ccpa.sharing.ExternalSdkAdapter;

public class AppLovinPrivacy extends ExternalSdkAdapter {

    private final static String LIBRARY_CLASS = "com.applovin.sdk.AppLovinPrivacySettings";

    public AppLovinPrivacy(Activity activity) {
        super(activity);
    }

    @Override
    public String getLibraryName() {
        return LIBRARY_CLASS;
    }

    @Override
    public void allowShareData() {
        try {
            // Do-not-sell is the inverse of sharing, so allowing shares passes false.
            AppLovinPrivacySettings.setDoNotSell(false, activity);

            logSuccessCall(true);
        } catch (Throwable e) {
            logFailedCall(true, e);
        }
    }

    @Override
    public void preventShareData() {
        try {
            AppLovinPrivacySettings.setDoNotSell(true, activity);

            logSuccessCall(false);
        } catch (Throwable e) {
            logFailedCall(false, e);
        }
    }
}
