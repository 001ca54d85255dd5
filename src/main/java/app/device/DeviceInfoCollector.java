package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Collects the device's facts under the ad request's key names (app.ads.AdDeviceKeys; AdParamsBuilder).
 * collectInfo fills infoMap; readers copy it while holding the collector's lock. Keys with no value
 * here (operator, SIM, advertising id) are left out.
 */
public final class DeviceInfoCollector {
    public static final DeviceInfoCollector instance = new DeviceInfoCollector();

    public final Map<String, String> infoMap = new HashMap<>();

    private DeviceInfoCollector() {
    }

    public synchronized void collectInfo(Context context) {
        infoMap.put("os", "Android");
        infoMap.put("osver", Build.VERSION.RELEASE);
        infoMap.put("manufacture", Build.MANUFACTURER);
        infoMap.put("device", Build.MODEL);
        infoMap.put("lang", Locale.getDefault().getLanguage());
        infoMap.put("app_lang", Locale.getDefault().getLanguage());
        infoMap.put("timezone", TimeZone.getDefault().getID());
        infoMap.put("app", context.getPackageName());
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        infoMap.put("w", String.valueOf(metrics.widthPixels));
        infoMap.put("h", String.valueOf(metrics.heightPixels));
        infoMap.put("dpi", String.valueOf(metrics.densityDpi));
        infoMap.put("density", String.valueOf(metrics.density));
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null) {
            infoMap.put("android_id", androidId);
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.versionName != null) {
                infoMap.put("appver", info.versionName);
            }
            infoMap.put("appbuild", String.valueOf(info.versionCode));
        } catch (Exception e) {
            // No package info: appver and appbuild are left out
        }
    }
}
