/*
 * Answers whether the app holds a permission, returning true outright for permissions whose listed
 * minimum SDK is above the running one. Otherwise it reads the app's target SDK once into a static
 * cache. Targets above LOLLIPOP_MR1 are checked through ContextCompat, and older targets through
 * the context's calling-or-self check. Any exception is logged and read as not granted.
 */
package app.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.collection.SimpleArrayMap;
import androidx.core.content.ContextCompat;

import ru.pelraro.mrgservice.MRGSLog;

public class PermissionChecker {

    /**
     * Zero means not yet read, and hasPermission fills it from the application info on first use,
     * so a target of 0 would be read again on every call.
     */
    public static int cachedTargetSdk = 0;

    /**
     * Maps each permission to the lowest API level at which it is really checked; on older devices
     * hasPermission reports it as granted.
     */
    public static final SimpleArrayMap<String, Integer> minSdkByPermission = new SimpleArrayMap<>(5);

    static {
        minSdkByPermission.put(Manifest.permission.READ_EXTERNAL_STORAGE, 16);
        minSdkByPermission.put(Manifest.permission.READ_CALL_LOG, 16);
        minSdkByPermission.put(Manifest.permission.WRITE_CALL_LOG, 16);
        minSdkByPermission.put(Manifest.permission.USE_SIP, 9);
        minSdkByPermission.put(Manifest.permission.BODY_SENSORS, Build.VERSION_CODES.KITKAT_WATCH);
    }

    public static boolean hasPermission(Context ctx, String permission) {
        // A permission missing from the map yields null and always goes on to the real check;
        // BODY_SENSORS maps to KITKAT_WATCH (20), so on API 19 the method returns true without
        // asking the system.
        Integer minSdk = minSdkByPermission.getOrDefault(permission, null);
        // минимально требуемый Android SDK не поддерживается системой => доступ ко "всему" <==> разрешено
        if (minSdk != null && minSdk > Build.VERSION.SDK_INT) return true;
        try {
            if (cachedTargetSdk == 0) {
                cachedTargetSdk = ctx.getApplicationContext().getApplicationInfo().targetSdkVersion;
            }
            if (cachedTargetSdk > Build.VERSION_CODES.LOLLIPOP_MR1) {
                return ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                int result = ctx.checkCallingOrSelfPermission(permission);
                return result == PackageManager.PERMISSION_GRANTED;
            }
        } catch (Throwable throwable) {
            MRGSLog.error("Exception: checkSelfPermission() called with: context = [" + ctx + "], permission = ["
                    + permission + "]", throwable);
            return false;
        }
    }
}
