/*
 * Sends messages to Android's debug log under one fixed tag.
 */
package app.logging.core;

import android.util.Log;

public final class AppLog {
    private static final String TAG = "AppLog";

    private AppLog() {
    }

    public static void log(String message) {
        // A null message is logged as the text null rather than failing.
        Log.d(TAG, String.valueOf(message));
    }
}
