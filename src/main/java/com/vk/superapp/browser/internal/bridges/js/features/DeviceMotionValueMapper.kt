/*
 * Turns one motion Vector3D into JSON, with x under alpha, y under beta and z under gamma.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import app.bridge.sensor.Vector3D
import org.json.JSONObject

object DeviceMotionValueMapper : (Vector3D) -> JSONObject {

    override fun invoke(motionValue: Vector3D): JSONObject = JSONObject().apply {
        put("alpha", motionValue.x)
        put("beta", motionValue.y)
        put("gamma", motionValue.z)
    }

}
