package ru.pelraro.mrgservice.ccpa.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import sdk.privacy.ccpa.sharing.ExternalSdkAdapter;

/**
 * Adapter that marks ad data as opted in or out of sale by writing an IAB US Privacy string into
 * the app's default shared preferences.
 */
public class AdMobilePrivacy extends ExternalSdkAdapter {

    private final static String LIBRARY_CLASS = "com.google.android.gms.ads.AdRequest";

    public AdMobilePrivacy(Activity activity) {
        super(activity);
    }

    @Override
    public String getLibraryName() {
        return LIBRARY_CLASS;
    }

    @Override
    public void allowShareData() {
        try {
            // getDefaultSharedPreferences writes the app's default shared preferences, not a file
            // kept for this activity.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            // The strings differ only in the third character, the opt-out-of-sale flag: N here, Y
            // in preventShareData.
            preferences.edit().putString("IABUSPrivacy_String","1YN-").apply();

            logSuccessCall(true);
        } catch (Throwable e) {
            logFailedCall(true, e);
        }
    }

    @Override
    public void preventShareData() {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            preferences.edit().putString("IABUSPrivacy_String","1YY-").apply();

            logSuccessCall(false);
        } catch (Throwable e) {
            logFailedCall(false, e);
        }
    }
}
