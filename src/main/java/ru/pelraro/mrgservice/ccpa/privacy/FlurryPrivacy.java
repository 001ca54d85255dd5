/*
 * Passes the choice to Flurry's static data-sale opt-out flag, which is the inverse of sharing:
 * allowShareData passes false and preventShareData passes true. No context is needed, and any
 * Throwable is caught and logged with the direction that was attempted.
 */
package ru.pelraro.mrgservice.ccpa.privacy;

import android.app.Activity;

import com.flurry.android.FlurryAgent;

import sdk.privacy.ccpa.sharing.ExternalSdkAdapter;

public class FlurryPrivacy extends ExternalSdkAdapter {

    private final static String LIBRARY_CLASS = "com.flurry.android.FlurryAgent";

    public FlurryPrivacy(Activity activity) {
        super(activity);
    }

    @Override
    public String getLibraryName() {
        return LIBRARY_CLASS;
    }

    @Override
    public void allowShareData() {
        try {
            FlurryAgent.setDataSaleOptOut(false);

            logSuccessCall(true);
        } catch (Throwable e) {
            logFailedCall(true, e);
        }
    }

    @Override
    public void preventShareData() {
        try {
            FlurryAgent.setDataSaleOptOut(true);

            logSuccessCall(false);
        } catch (Throwable e) {
            logFailedCall(false, e);
        }
    }
}
