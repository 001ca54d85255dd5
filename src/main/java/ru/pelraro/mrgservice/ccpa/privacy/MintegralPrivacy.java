/*
 * Sets Mintegral's do-not-track status from the sharing choice: true when sharing is prevented and
 * false when it is allowed. Each call fetches the SDK object from MIntegralSDKFactory and casts it
 * to MIntegralSDK. A failed lookup or cast surfaces as a Throwable and is logged as a failed call.
 */
package ru.pelraro.mrgservice.ccpa.privacy;

import android.app.Activity;

import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;

import sdk.privacy.ccpa.sharing.ExternalSdkAdapter;

public class MintegralPrivacy extends ExternalSdkAdapter {

    private final static String LIBRARY_CLASS = "com.mintegral.msdk.MIntegralSDK";

    public MintegralPrivacy(Activity activity) {
        super(activity);
    }

    @Override
    public String getLibraryName() {
        return LIBRARY_CLASS;
    }

    @Override
    public void allowShareData() {
        try {
            MIntegralSDK mintegral = (MIntegralSDK) MIntegralSDKFactory.getMIntegralSDK();
            mintegral.setDoNotTrackStatus(false);

            logSuccessCall(true);
        } catch (Throwable e) {
            logFailedCall(true, e);
        }
    }

    @Override
    public void preventShareData() {
        try {
            // This repeats the lookup from allowShareData, since nothing is cached between calls.
            MIntegralSDK mintegral = (MIntegralSDK) MIntegralSDKFactory.getMIntegralSDK();
            mintegral.setDoNotTrackStatus(true);

            logSuccessCall(false);
        } catch (Throwable e) {
            logFailedCall(false, e);
        }
    }
}
