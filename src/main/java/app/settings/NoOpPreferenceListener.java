package app.settings;

import androidx.preference.Preference;

/**
 * Stateless; INSTANCE is shared by all users.
 */
public final class NoOpPreferenceListener implements Preference.OnPreferenceChangeListener {
    public static final NoOpPreferenceListener INSTANCE = new NoOpPreferenceListener();

    /** Lets every change stand and does nothing else. */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return true;
    }
}
