/*
 * Blocks data sharing with AppsFlyer partners on opt-out. Opting in sets nothing in AppsFlyer, so
 * this class never clears a sharing filter that preventShareData already applied.
 */
package ru.pelraro.mrgservice.ccpa.privacy;

import android.app.Activity;

import com.appsflyer.AppsFlyerLib;

import sdk.privacy.ccpa.sharing.ExternalSdkAdapter;

public class AppsFlyerPrivacy extends ExternalSdkAdapter {

    private final static String LIBRARY_CLASS = "com.appsflyer.AppsFlyerLib";

    public AppsFlyerPrivacy(Activity activity) {
        super(activity);
    }

    @Override
    public String getLibraryName() {
        return LIBRARY_CLASS;
    }

    @Override
    public void allowShareData() {
        // no-op
    }

    @Override
    public void preventShareData() {
        try {
            // Any Throwable from the singleton lookup or the filter call is caught and logged as a
            // failed opt-out.
            AppsFlyerLib.getInstance().setSharingFilterForAllPartners();

            logSuccessCall(false);
        } catch (Throwable e) {
            logFailedCall(false, e);
        }
    }
}
