/*
 * Keeps a per-install id in private shared preferences: the constructor stores 64 random hex
 * characters when none exists, and getUdid returns "" while none is stored.
 */
package app.auth.core;

import android.content.Context;
import android.text.TextUtils;

public class UdidStore {
    public static UdidStore instance;

    public final Context context;

    public UdidStore(Context context) {
        this.context = context;
        if (TextUtils.isEmpty(getUdid())) {
            String udid = SdkUtils.toHexString(SdkUtils.randomBytes(32));
            context.getSharedPreferences("ru.pelraro.mailidprefs", 0).edit().putString("UDID_KEY", udid).apply();
        }
    }

    public  String getUdid() {
        return context.getSharedPreferences("ru.pelraro.mailidprefs", 0).getString("UDID_KEY", "");
    }
}
