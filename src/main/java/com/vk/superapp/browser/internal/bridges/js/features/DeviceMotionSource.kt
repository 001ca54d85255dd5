/*
 * Builds a device motion stream by pairing accelerometer and magnetic field readings, both
 * observed at the same rate, through an OrientationCombiner.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.content.Context
import android.hardware.Sensor
import app.bridge.sensor.OrientationCombiner
import app.bridge.sensor.Vector3D
import app.superapp.util.observeVector3D
import io.reactivex.rxjava3.core.Flowable
import java.util.concurrent.TimeUnit

object DeviceMotionSource : (Context, Int) -> Flowable<Vector3D> {

    override fun invoke(context: Context, rate: Int): Flowable<Vector3D> {
        // Fresh buffers are made on each call, so separate streams never share the combiner's
        // arrays.
        val rotationMatrix = FloatArray(9)
        val orientation = FloatArray(3)
        val motionCombiner = OrientationCombiner(rotationMatrix, orientation)

        val accelerometerFlowable = context.observeVector3D(rate, Sensor.TYPE_ACCELEROMETER, ::Vector3D)

        val magneticFieldFlowable = context.observeVector3D(rate, Sensor.TYPE_MAGNETIC_FIELD, ::Vector3D)

        // combineLatest emits whenever either sensor does, and the throttle then caps output at
        // one item per rate in microseconds; for example, 20000 gives at most one item per 20 ms.
        return Flowable.combineLatest(
            accelerometerFlowable,
            magneticFieldFlowable,
            motionCombiner
        )
            .throttleLatest(rate.toLong(), TimeUnit.MICROSECONDS)
    }
}
