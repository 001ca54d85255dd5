/*
 * Hands Fyber's ad manager a fixed US Privacy string through a static setter, one string for
 * allowing and another for preventing. The two strings have the same length and differ only in
 * their third character. The AdMob and Tapjoy adapters in this package use the same pair.
 */
package ru.pelraro.mrgservice.ccpa.privacy;

import android.app.Activity;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;

import sdk.privacy.ccpa.sharing.ExternalSdkAdapter;

public class FyberPrivacy extends ExternalSdkAdapter {

    private final static String LIBRARY_CLASS = "com.fyber.inneractive.sdk.external.InneractiveAdManager";

    public FyberPrivacy(Activity activity) {
        super(activity);
    }

    @Override
    public String getLibraryName() {
        return LIBRARY_CLASS;
    }

    @Override
    public void allowShareData() {
        try {
            InneractiveAdManager.setUSPrivacyString("1YN-");
            logSuccessCall(true);
        } catch (Throwable e) {
            logFailedCall(true, e);
        }
    }

    @Override
    public void preventShareData() {
        try {
            InneractiveAdManager.setUSPrivacyString("1YY-");
            logSuccessCall(false);
        } catch (Throwable e) {
            logFailedCall(false, e);
        }
    }
}
