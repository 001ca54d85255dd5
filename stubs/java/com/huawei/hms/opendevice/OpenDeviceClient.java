// Stand-in for the Huawei Mobile Services open-device client (not served from Maven Central): only
// the members the app calls.
package com.huawei.hms.opendevice;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.api.opendevice.OdidResult;

public interface OpenDeviceClient {

    Task<OdidResult> getOdid();
}
