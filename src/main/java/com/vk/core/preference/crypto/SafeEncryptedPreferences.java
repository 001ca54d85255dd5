package com.vk.core.preference.crypto;

import android.content.SharedPreferences;

import app.security.keystore.EncryptedPrefsState;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * The encrypted preferences file (named by EncryptedPreferencesHelper.encryptedPrefsKey) as
 * PrefsFlushTask uses it: initialize opens it once (EncryptedPrefsState, on the helper's executor)
 * and waits for that; flush writes what is pending to disk.
 */
public final class SafeEncryptedPreferences {

    /** Opens the preferences if no one has yet, and waits until they are open. */
    public void initialize() {
        EncryptedPrefsState.init(EncryptedPreferencesHelper.context, EncryptedPreferencesHelper.executor);
        Future<?> pending = EncryptedPrefsState.pendingInit;
        if (pending == null) {
            return;
        }
        try {
            pending.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            throw new IllegalStateException("Failed to open the encrypted preferences", e.getCause());
        }
    }

    /** A commit queued after the pending apply() writes of the open preferences, on the calling thread. */
    public void flush() {
        SharedPreferences prefs = EncryptedPrefsState.sharedPrefs;
        if (prefs != null) {
            prefs.edit().commit();
        }
    }
}
