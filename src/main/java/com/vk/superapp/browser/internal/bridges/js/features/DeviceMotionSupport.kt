/*
 * Device motion counts as supported only when both an accelerometer and a magnetic field sensor
 * are present.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.content.Context
import android.hardware.Sensor
import app.superapp.util.hasSensor

object DeviceMotionSupport : (Context) -> Boolean {

    override fun invoke(context: Context): Boolean = context.hasSensor(Sensor.TYPE_ACCELEROMETER)
            && context.hasSensor(Sensor.TYPE_MAGNETIC_FIELD)
}
