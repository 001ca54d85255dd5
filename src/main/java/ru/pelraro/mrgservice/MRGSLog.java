package ru.pelraro.mrgservice;

import android.util.Log;

/**
 * The SDK's logger: every message goes to logcat under the "MRGService" tag.
 */
public final class MRGSLog {
    public static final String TAG = "MRGService";

    /** The log's lock object (d); the session's stop path only checks that it is there. */
    public static final Object d = new Object();

    private MRGSLog() {
    }

    /** Verbose output. */
    public static void vp(String message) {
        Log.v(TAG, String.valueOf(message));
    }

    /** Informational output. */
    public static void c(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    /** Debug output. */
    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(String message, Throwable t) {
        Log.e(TAG, String.valueOf(message), t);
    }

    public static void error(Throwable t) {
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }

    /** Logs the name of the calling method. */
    public static void function() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length > 1) {
            StackTraceElement caller = trace[1];
            Log.v(TAG, caller.getClassName() + "." + caller.getMethodName());
        }
    }

    /** Logs the message together with the current call stack. */
    public static void printStackTrace(String message) {
        Log.e(TAG, String.valueOf(message), new Throwable(message));
    }
}
