/*
 * Turns one gyroscope Vector3D into a JSON object that holds its x, y and z components under the
 * same keys.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import app.bridge.sensor.Vector3D
import org.json.JSONObject

object GyroscopeValueMapper : (Vector3D) -> JSONObject {

    override fun invoke(gyroscopeValue: Vector3D): JSONObject = JSONObject().apply {
        put("x", gyroscopeValue.x)
        put("y", gyroscopeValue.y)
        put("z", gyroscopeValue.z)
    }

}
