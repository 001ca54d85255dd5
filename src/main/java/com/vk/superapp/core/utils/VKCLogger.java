package com.vk.superapp.core.utils;

import android.util.Log;

import kotlin.jvm.functions.Function0;

/**
 * Debug log of the auth and superapp core. Nothing is written while {@link #enabled} is false; the
 * lambda form builds its message only when logging is on.
 */
public final class VKCLogger {
    private static final String TAG = "VKCLogger";

    /** Set from the client config's debug mode. */
    public static volatile boolean enabled;

    private VKCLogger() {
    }

    public static void d(String message) {
        if (enabled) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void d(Function0<String> message) {
        if (enabled) {
            Log.d(TAG, String.valueOf(message.invoke()));
        }
    }

    public static void i(String message) {
        if (enabled) {
            Log.i(TAG, String.valueOf(message));
        }
    }

    public static void e(String message) {
        if (enabled) {
            Log.e(TAG, String.valueOf(message));
        }
    }

    public static void e(Throwable error) {
        if (enabled) {
            Log.e(TAG, String.valueOf(error.getMessage()), error);
        }
    }

    public static void e(String message, Throwable error) {
        if (enabled) {
            Log.e(TAG, String.valueOf(message), error);
        }
    }
}
