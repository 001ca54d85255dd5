/*
 * Keeps one fixed set of device and app parameter names, such as os, osver, lang, dpi and
 * android_id, built once through Kotlin's setOf when the class loads.
 */
package app.ads;

import java.util.Set;
import kotlin.collections.SetsKt;

public final class AdDeviceKeys {
    public static final AdDeviceKeys INSTANCE = null;
    public static final Set<String> DEVICE_PARAM_NAMES = SetsKt.setOf(new String[]{"euname", "operator_id", "timezone", "appver",
            "advertising_tracking_enabled", "h", "w", "connection", "app_lang", "lang", "dpi", "sim_loc", "app",
            "sim_operator_id", "os", "density", "connection_type", "android_id", "appbuild", "osver", "manufacture",
            "operator_name", "device"});
}
