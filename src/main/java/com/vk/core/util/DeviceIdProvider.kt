package com.vk.core.util

import android.content.Context
import java.util.UUID

/**
 * Gives this installation's device id: a random UUID made on first use and kept in the app's
 * preferences, so it stays the same until the app data is cleared.
 */
object DeviceIdProvider {

    private const val PREFS = "device_id_prefs"
    private const val KEY_DEVICE_ID = "device_id"

    /** Where the id is kept: the context whose preferences hold it. */
    interface Source {
        fun getContext(): Context
    }

    @Volatile
    private var deviceId: String? = null

    /** Makes sure the id exists in the source's preferences before the first request needs it. */
    @JvmStatic
    fun init(source: Source) {
        getDeviceId(source.getContext())
    }

    @JvmStatic
    fun getDeviceId(context: Context): String {
        deviceId?.let { return it }
        synchronized(this) {
            deviceId?.let { return it }
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            val id = prefs.getString(KEY_DEVICE_ID, null) ?: UUID.randomUUID().toString().also {
                prefs.edit().putString(KEY_DEVICE_ID, it).apply()
            }
            deviceId = id
            return id
        }
    }
}
