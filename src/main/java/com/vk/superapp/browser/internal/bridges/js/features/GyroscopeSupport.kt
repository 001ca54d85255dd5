/*
 * Reports whether the given context's device has a gyroscope sensor, checked through hasSensor.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.content.Context
import android.hardware.Sensor
import app.superapp.util.hasSensor

object GyroscopeSupport : (Context) -> Boolean {
    override fun invoke(context: Context): Boolean = context.hasSensor(Sensor.TYPE_GYROSCOPE)
}
