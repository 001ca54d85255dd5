/*
 * Reports CCPA consent to Vungle through its static updateCCPAStatus: opted in when sharing is
 * allowed and opted out when it is prevented. No context object is passed, and any Throwable is
 * caught and logged together with the direction that was attempted.
 */
package ru.pelraro.mrgservice.ccpa.privacy;

import android.app.Activity;

import com.vungle.warren.Vungle;

import sdk.privacy.ccpa.sharing.ExternalSdkAdapter;

public class VunglePrivacy extends ExternalSdkAdapter {

    private final static String LIBRARY_CLASS = "com.vungle.warren.Vungle";

    public VunglePrivacy(Activity activity) {
        super(activity);
    }

    @Override
    public String getLibraryName() {
        return LIBRARY_CLASS;
    }

    @Override
    public void allowShareData() {
        try {
            Vungle.updateCCPAStatus(Vungle.Consent.OPTED_IN);
            logSuccessCall(true);
        } catch (Throwable e) {
            logFailedCall(true, e);
        }
    }

    @Override
    public void preventShareData() {
        try {
            Vungle.updateCCPAStatus(Vungle.Consent.OPTED_OUT);
            logSuccessCall(false);
        } catch (Throwable e) {
            logFailedCall(false, e);
        }
    }
}
