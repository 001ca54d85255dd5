package app.security.keystore;

import android.content.SharedPreferences;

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
}
