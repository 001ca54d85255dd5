package app.security.keystore;

import android.content.Context;
import android.content.SharedPreferences;

import com.vk.core.preference.crypto.EncryptedPreferencesHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.locks.ReentrantLock;

public final class EncryptedPrefsState {
    public static final EncryptedPrefsState INSTANCE = null;

    /**
     * Volatile so a check made without initLock still sees other threads' writes.
     */
    public static volatile boolean initialized;

    public static SharedPreferences sharedPrefs;

    public static final ReentrantLock initLock = new ReentrantLock();

    public static Future<?> pendingInit;

    /**
     * Opens, once, the preferences named by EncryptedPreferencesHelper.encryptedPrefsKey on
     * initExecutor, so the file is read off the calling thread. Later calls find pendingInit set
     * and do nothing.
     */
    public static void init(Context context, ExecutorService initExecutor) {
        initLock.lock();
        try {
            if (initialized || pendingInit != null) {
                return;
            }
            String name = EncryptedPreferencesHelper.encryptedPrefsKey;
            pendingInit = initExecutor.submit(() -> {
                sharedPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                initialized = true;
            });
        } finally {
            initLock.unlock();
        }
    }
}
