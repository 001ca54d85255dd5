/*
 * Reads and writes the resolved id in the "open_udid_cache" shared preferences. Each call fetches
 * the preferences anew from MRGService, so this class holds no state.
 */
package app.udid;

import android.content.SharedPreferences;

import ru.pelraro.mrgservice.MRGService;

public final class UdidCache {

    public String readCachedUdid() {
        final SharedPreferences prefs = MRGService.getSharedPreferences("open_udid_cache");
        String udid = prefs.getString("openUdid", null);
        if (udid == null) {
            // a value stored under the empty key is moved to the "openUdid" key
            udid = prefs.getString("", null);
            if (udid != null) {
                saveUdid(udid);
            }
        }
        return udid;
    }

    public void saveUdid(String udid) {
        SharedPreferences prefs = MRGService.getSharedPreferences("open_udid_cache");
        // apply updates the in-memory preferences at once and writes to disk in the background.
        prefs.edit().putString("openUdid", udid).apply();
    }
}
