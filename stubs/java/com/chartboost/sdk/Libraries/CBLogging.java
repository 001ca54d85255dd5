// Stand-in for the Chartboost ad SDK's logger (not served from Maven Central); only the member the project calls.
package com.chartboost.sdk.Libraries;

import android.util.Log;

public final class CBLogging {
    /** Logs an error line under the tag. */
    public static void b(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
