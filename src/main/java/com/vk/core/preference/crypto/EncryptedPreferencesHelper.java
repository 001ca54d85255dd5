package com.vk.core.preference.crypto;

import android.content.Context;

import java.util.concurrent.ExecutorService;

/**
 * Settings of the encrypted preferences, given once at SDK init: the name of the preferences that
 * hold the encrypted values, the application context and the executor their background work runs
 * on.
 */
public final class EncryptedPreferencesHelper {
    public static volatile String encryptedPrefsKey;
    public static volatile Context context;
    public static volatile ExecutorService executor;

    private EncryptedPreferencesHelper() {
    }

    /** Keeps the application context (or context itself when it has none) and the executor. */
    public static void init(Context context, ExecutorService executor) {
        Context app = context.getApplicationContext();
        EncryptedPreferencesHelper.context = app != null ? app : context;
        EncryptedPreferencesHelper.executor = executor;
    }
}
