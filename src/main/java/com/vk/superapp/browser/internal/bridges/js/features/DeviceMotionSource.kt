package com.vk.superapp.browser.internal.bridges.js.features

import android.content.Context
import app.bridge.sensor.OrientationCombiner
import app.bridge.sensor.Vector3D
import com.vk.superapp.browser.utils.sensor.observeAcceleration
import com.vk.superapp.browser.utils.sensor.observeGeomagneticFieldStrength
import io.reactivex.rxjava3.core.Flowable
import java.util.concurrent.TimeUnit

object DeviceMotionSource : (Context, rateMicroseconds: Int) -> Flowable<Vector3D> {

    override fun invoke(context: Context, rate: Int): Flowable<Vector3D> {
        // Fresh buffers on each call give every subscription its own combiner state.
        val rotationMatrix = FloatArray(9)
        val orientation = FloatArray(3)
        val motionCombiner = OrientationCombiner(rotationMatrix, orientation)

        val accelerometerFlowable = context.observeAcceleration(rate)

        val magneticFieldFlowable = context.observeGeomagneticFieldStrength(rate)

        // Emits only after both sources have emitted, then on each reading of either. Throttling
        // caps output, e.g. at 20 ms, to 50 per second.
        return Flowable.combineLatest(
            accelerometerFlowable,
            magneticFieldFlowable,
            motionCombiner
        )
            .throttleLatest(rate.toLong(), TimeUnit.MICROSECONDS)
    }
}
