package com.vk.superapp.browser.internal.utils

import android.app.Activity
import android.graphics.SurfaceTexture
import android.hardware.Camera
import app.browser.webview.CameraPermissionRequester
import app.browser.webview.TorchPermissionFunction
import io.reactivex.rxjava3.internal.operators.single.SingleCreate
import m.c.a.a.c.b
import m.c.a.b.q_2
import m.c.a.b.r_2
import m.c.a.i.a

internal object FlashlightUtils {
    var camera: Camera? = null
    var previewTexture: SurfaceTexture? = null
    val mainScheduler: q_2 = a.a_4

    /**
     * Requests camera permission first. TorchPermissionFunction then maps the outcome, with the
     * requested enable state, to an EnableFlashlightResult.
     */
    fun checkAndRequestPermissions(
        activity: Activity,
        enable: Boolean
    ): r_2<EnableFlashlightResult> =
        SingleCreate(CameraPermissionRequester(activity))
            .r(b.b())
            .j(TorchPermissionFunction(enable))

    enum class EnableFlashlightResult {
        SUCCESS, NO_PERMISSIONS
    }
}
