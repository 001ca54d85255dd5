package com.vk.superapp.browser.internal.bridges.js.features

import android.content.Context
import app.bridge.sensor.Vector3D
import com.vk.superapp.browser.utils.sensor.observeAcceleration
import io.reactivex.rxjava3.core.Flowable

object AccelerometerSource : (Context, rateMicroseconds: Int) -> Flowable<Vector3D> {
    /**
     * rate is in microseconds; JsSensorDelegate passes refresh_rate times 1000.
     */
    override fun invoke(context: Context, rate: Int): Flowable<Vector3D> = context.observeAcceleration(rate)
}
