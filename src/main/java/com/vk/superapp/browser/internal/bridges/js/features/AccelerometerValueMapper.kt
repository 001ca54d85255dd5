/*
 * Turns one accelerometer Vector3D into a JSON object that holds its x, y and z components under
 * those same keys.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import app.bridge.sensor.Vector3D
import org.json.JSONObject

object AccelerometerValueMapper : (Vector3D) -> JSONObject {

    override fun invoke(accelerometerValue: Vector3D): JSONObject = JSONObject().apply {
        put("x", accelerometerValue.x)
        put("y", accelerometerValue.y)
        put("z", accelerometerValue.z)
    }

}
