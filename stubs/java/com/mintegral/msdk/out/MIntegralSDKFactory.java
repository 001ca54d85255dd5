// Stand-in for Mintegral's MIntegralSDKFactory (not served from Maven Central): hands out the single MIntegralSDK.
package com.mintegral.msdk.out;

import com.mintegral.msdk.MIntegralSDK;

public final class MIntegralSDKFactory {
    private static final MIntegralSDK SDK = new MIntegralSDK();

    private MIntegralSDKFactory() {
    }

    public static MIntegralSDK getMIntegralSDK() {
        return SDK;
    }
}
