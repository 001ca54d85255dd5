/*
 * Stores the sharing choice in Unity Ads metadata under the privacy.consent key: true to allow and
 * false to prevent. Each call creates a fresh MetaData bound to the activity, sets that one key
 * and then calls commit. Both directions follow the same set-then-commit order.
 */
package ru.pelraro.mrgservice.ccpa.privacy;

import android.app.Activity;

import com.unity3d.ads.metadata.MetaData;

import sdk.privacy.ccpa.sharing.ExternalSdkAdapter;

public class UnityAdsPrivacy extends ExternalSdkAdapter {

    private final static String LIBRARY_CLASS = "com.unity3d.ads.metadata.MetaData";

    public UnityAdsPrivacy(Activity activity) {
        super(activity);
    }

    @Override
    public String getLibraryName() {
        return LIBRARY_CLASS;
    }

    @Override
    public void allowShareData() {
        try {
            MetaData metaData = new MetaData(activity);

            metaData.set(UNITY_PRIVACY_CONSENT, true);
            metaData.commit();

            logSuccessCall(true);
        } catch (Throwable e) {
            logFailedCall(true, e);
        }
    }

    @Override
    public void preventShareData() {
        try {
            MetaData metaData = new MetaData(activity);

            metaData.set(UNITY_PRIVACY_CONSENT, false);
            metaData.commit();

            logSuccessCall(false);
        } catch (Throwable e) {
            logFailedCall(false, e);
        }
    }

    /**
     * Although it is declared after the methods, this static constant is available to them
     * regardless of its position.
     */
    private static final String UNITY_PRIVACY_CONSENT = "privacy.consent";
}
