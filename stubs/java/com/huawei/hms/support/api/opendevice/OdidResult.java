// Stand-in for the Huawei Mobile Services ODID result (not served from Maven Central): only the
// members the app calls.
package com.huawei.hms.support.api.opendevice;

public class OdidResult {
    private final String id;

    public OdidResult(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
