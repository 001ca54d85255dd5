package com.vk.api.sdk.utils

import android.graphics.Point
import android.os.Build

/**
 * User-Agent of the network clients, built from the app name, version name and code that the
 * caller passes, the OS version, the device and the display size.
 */
class DefaultUserAgent(
    val appName: String,
    val versionName: String,
    val versionCode: String,
    val displaySize: Point
) {

    /** For example "SAK_1.65(a.b)/1.2 (Android 14; SDK 34; Google Pixel 7; 1080x2400; build 12)". */
    fun stringify(): String =
        "$appName/$versionName (Android ${Build.VERSION.RELEASE}; SDK ${Build.VERSION.SDK_INT}; " +
            "${Build.MANUFACTURER} ${Build.MODEL}; ${displaySize.x}x${displaySize.y}; build $versionCode)"

    override fun toString(): String = stringify()
}
