/*
 * Passes a fixed US Privacy string to the privacy policy object returned by
 * Tapjoy.getPrivacyPolicy, one value for allowing and one for preventing. These are the same two
 * strings the AdMob and Fyber adapters use. Any Throwable from the lookup or the setter is logged
 * as a failed call.
 */
package ru.pelraro.mrgservice.ccpa.privacy;

import android.app.Activity;

import com.tapjoy.Tapjoy;

import sdk.privacy.ccpa.sharing.ExternalSdkAdapter;

public class TapJoyPrivacy extends ExternalSdkAdapter {

    private final static String LIBRARY_CLASS = "com.tapjoy.Tapjoy";

    public TapJoyPrivacy(Activity activity) {
        super(activity);
    }

    @Override
    public String getLibraryName() {
        return LIBRARY_CLASS;
    }

    @Override
    public void allowShareData() {
        try {
            Tapjoy.getPrivacyPolicy().setUSPrivacy("1YN-");

            logSuccessCall(true);
        } catch (Throwable e) {
            logFailedCall(true, e);
        }
    }

    @Override
    public void preventShareData() {
        try {
            Tapjoy.getPrivacyPolicy().setUSPrivacy("1YY-");

            logSuccessCall(false);
        } catch (Throwable e) {
            logFailedCall(false, e);
        }
    }
}
