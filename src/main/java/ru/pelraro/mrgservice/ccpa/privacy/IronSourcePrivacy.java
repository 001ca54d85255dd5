/*
 * Sends the choice to IronSource as a do_not_sell metadata entry whose value is the string true or
 * false, the inverse of sharing. The mediator adds this adapter first when its library exists. It
 * then skips any other adapter for which IronSource has its own adapter class.
 */
package ru.pelraro.mrgservice.ccpa.privacy;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;

import sdk.privacy.ccpa.sharing.ExternalSdkAdapter;

public class IronSourcePrivacy extends ExternalSdkAdapter {

    private final static String LIBRARY_CLASS = "com.ironsource.mediationsdk.IronSource";
    private final static String DO_NOT_SELL = "do_not_sell";

    public IronSourcePrivacy(Activity activity) {
        super(activity);
    }

    @Override
    public String getLibraryName() {
        return LIBRARY_CLASS;
    }

    @Override
    public void allowShareData() {
        try {
            IronSource.setMetaData(DO_NOT_SELL, "false");

            logSuccessCall(true);
        } catch (Throwable e) {
            logFailedCall(true, e);
        }
    }

    @Override
    public void preventShareData() {
        try {
            IronSource.setMetaData(DO_NOT_SELL, "true");

            logSuccessCall(false);
        } catch (Throwable e) {
            logFailedCall(false, e);
        }
    }

}
