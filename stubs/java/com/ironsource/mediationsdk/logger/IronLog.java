// Stand-in for the IronSource mediation SDK's logger (not served from Maven Central).
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public class IronLog {
    public void verbose(String message) {
        Log.v("IronSource", String.valueOf(message));
    }
}
