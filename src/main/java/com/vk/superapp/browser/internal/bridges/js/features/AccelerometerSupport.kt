/*
 * Reports whether the given context's device offers an accelerometer sensor, checked through
 * hasSensor.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.content.Context
import android.hardware.Sensor
import app.superapp.util.hasSensor

object AccelerometerSupport : (Context) -> Boolean {
    override fun invoke(context: Context): Boolean = context.hasSensor(Sensor.TYPE_ACCELEROMETER)
}
