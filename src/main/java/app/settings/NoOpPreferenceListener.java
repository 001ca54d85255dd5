package app.settings;

import androidx.preference.Preference;

/**
 * Stateless and without members of its own; INSTANCE is shared by all users.
 */
public final class NoOpPreferenceListener implements Preference.c {
    public static final NoOpPreferenceListener INSTANCE = new NoOpPreferenceListener();
}
