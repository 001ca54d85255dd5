/*
 * Records the sharing choice by setting a static boolean on the myTarget SDK's own privacy class:
 * true to allow and false to prevent.
 */
package ru.pelraro.mrgservice.ccpa.privacy;

import android.app.Activity;

import sdk.privacy.ccpa.sharing.ExternalSdkAdapter;

public class MyTargetPrivacy extends ExternalSdkAdapter {

    private final static String LIBRARY_CLASS = "com.my.target.common.MyTargetPrivacy";

    public MyTargetPrivacy(Activity activity) {
        super(activity);
    }

    @Override
    public String getLibraryName() {
        return LIBRARY_CLASS;
    }

    @Override
    public void allowShareData() {
        try {
            // The SDK class is written with its full name because its simple name matches this
            // adapter's class name.
            com.my.target.common.MyTargetPrivacy.d = true;

            logSuccessCall(true);
        } catch (Throwable e) {
            logFailedCall(true, e);
        }
    }

    @Override
    public void preventShareData() {
        try {
            com.my.target.common.MyTargetPrivacy.d = false;

            logSuccessCall(false);
        } catch (Throwable e) {
            logFailedCall(false, e);
        }
    }

}
