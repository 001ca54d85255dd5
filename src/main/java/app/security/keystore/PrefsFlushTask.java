/*
 * Runnable that calls initialize and then flush on the wrapped SafeEncryptedPreferences, on
 * whatever thread runs it.
 */
package app.security.keystore;

import com.vk.core.preference.crypto.SafeEncryptedPreferences;

public final class PrefsFlushTask implements Runnable {
    public final SafeEncryptedPreferences prefs;

    public PrefsFlushTask(SafeEncryptedPreferences safePrefs) {
        this.prefs = safePrefs;
    }

    @Override
    public final void run() {
        prefs.initialize();
        prefs.flush();
    }
}
