// Stand-in for the Huawei Mobile Services open-device entry point (not served from Maven Central):
// no Huawei services here, so the ODID is never available.
package com.huawei.hms.opendevice;

import android.content.Context;

public final class OpenDevice {

    private OpenDevice() {
    }

    public static OpenDeviceClient getOpenDeviceClient(Context context) {
        throw new IllegalStateException("Huawei open device id is not available");
    }
}
