/*
 * Switches Facebook's data processing options between an empty list when sharing is allowed and
 * the LDU option when it is prevented. A failure of either call is logged, not thrown.
 */
package ru.pelraro.mrgservice.ccpa.privacy;

import android.app.Activity;

import com.facebook.FacebookSdk;

import sdk.privacy.ccpa.sharing.ExternalSdkAdapter;

public class FacebookPrivacy extends ExternalSdkAdapter {

    private final static String LIBRARY_CLASS = "com.facebook.FacebookSdk";

    public FacebookPrivacy(Activity activity) {
        super(activity);
    }

    @Override
    public String getLibraryName() {
        return LIBRARY_CLASS;
    }

    @Override
    public void allowShareData() {
        try {
            FacebookSdk.setDataProcessingOptions(new String[]{});

            logSuccessCall(true);
        } catch (Throwable e) {
            logFailedCall(true, e);
        }
    }

    @Override
    public void preventShareData() {
        try {
            // The two numeric arguments go with the LDU option and are passed as fixed values.
            // allowShareData uses the single-argument form with no options.
            FacebookSdk.setDataProcessingOptions(new String[]{"LDU"}, 1, 1000);

            logSuccessCall(false);
        } catch (Throwable e) {
            logFailedCall(false, e);
        }
    }
}
