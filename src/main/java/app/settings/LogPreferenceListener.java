/*
 * Click listener that reads DebugSettings.state, calls L.d() and returns true, which tells the
 * preference framework the click was consumed.
 */
package app.settings;

import androidx.preference.Preference;

import com.vk.log.L;

public final class LogPreferenceListener implements Preference.OnPreferenceClickListener {
    public static final LogPreferenceListener INSTANCE = new LogPreferenceListener();

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        int state = DebugSettings.state;
        L.d();
        return true;
    }
}
