/*
 * Supplies accelerometer readings as a Flowable of Vector3D, built by observeVector3D at the
 * requested rate for the accelerometer sensor type.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.content.Context
import android.hardware.Sensor
import app.bridge.sensor.Vector3D
import app.superapp.util.observeVector3D
import io.reactivex.rxjava3.core.Flowable

object AccelerometerSource : (Context, Int) -> Flowable<Vector3D> {
    override fun invoke(context: Context, rate: Int): Flowable<Vector3D> = context.observeVector3D(rate, Sensor.TYPE_ACCELEROMETER, ::Vector3D)
}
