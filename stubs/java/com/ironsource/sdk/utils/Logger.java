// Stand-in for the IronSource SDK's static logger (not served from Maven Central).
package com.ironsource.sdk.utils;

import android.util.Log;

public final class Logger {
    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
