/*
 * Captures Android global settings as strings in a concurrent map keyed by setting name.
 */
package logging.collect.archive;

import android.content.ContentResolver;
import android.provider.Settings;

import java.util.concurrent.ConcurrentHashMap;

public final class SettingsSnapshot {

    public final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

    /**
     * Falls back to the string form of defaultVal when the setting is absent. If both are null
     * nothing is stored, and any thrown error leaves the map unchanged.
     */
    public final void readGlobalSetting(ContentResolver contentResolver, String key, Object defaultVal) {
        try {
            String str = Settings.Global.getString(contentResolver, key);
            if (str == null) {
                str = defaultVal == null ? null : defaultVal.toString();
            }
            if (null != str) {
                values.put(key, str);
            }
        } catch (Throwable unused) {

        }
    }
}
