/*
 * Reports the user's sale consent to Chartboost by building a CCPA consent object and registering
 * it with the activity as context. Both directions use the same call and differ only in the
 * consent value: opt-in sale when allowing and opt-out sale when preventing.
 */
package ru.pelraro.mrgservice.ccpa.privacy;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Privacy.model.CCPA;

import sdk.privacy.ccpa.sharing.ExternalSdkAdapter;

public class ChartboostPrivacy extends ExternalSdkAdapter {

    private final static String LIBRARY_CLASS = "com.chartboost.sdk.Chartboost";

    public ChartboostPrivacy(Activity activity) {
        super(activity);
    }

    @Override
    public String getLibraryName() {
        return LIBRARY_CLASS;
    }

    @Override
    public void allowShareData() {
        try {
            // The consent object is built before addDataUseConsent, and a Throwable from either
            // step is logged as a failed opt-in.
            CCPA ccpa = new CCPA(CCPA.CCPA_CONSENT.OPT_IN_SALE);
            Chartboost.addDataUseConsent(activity, ccpa);

            logSuccessCall(true);
        } catch (Throwable e) {
            logFailedCall(true, e);
        }
    }

    @Override
    public void preventShareData() {
        try {
            CCPA ccpa = new CCPA(CCPA.CCPA_CONSENT.OPT_OUT_SALE);
            Chartboost.addDataUseConsent(activity, ccpa);

            logSuccessCall(false);
        } catch (Throwable e) {
            logFailedCall(false, e);
        }
    }
}
