package com.vk.superapp.core.utils;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs work on the main (UI) thread. */
public final class ThreadUtils {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs the action at once when called on the main thread, otherwise posts it there. */
    public static void runOnUiThread(Function0<Unit> action) {
        if (isMainThread()) {
            action.invoke();
        } else {
            post(action);
        }
    }

    /** Posts the action to the main thread; it runs later even when called from there. */
    public static void post(Function0<Unit> action) {
        MAIN_HANDLER.post(action::invoke);
    }
}
