/*
 * Holds a shared Camera, SurfaceTexture and single-thread scheduler. It also builds a Single that
 * runs CameraPermissionRequester on the main thread, then maps the result through
 * TorchPermissionFunction, given the enable flag, into an EnableFlashlightResult.
 */
package com.vk.superapp.browser.internal.utils

import android.app.Activity
import android.graphics.SurfaceTexture
import android.hardware.Camera
import app.browser.webview.CameraPermissionRequester
import app.browser.webview.TorchPermissionFunction
import io.reactivex.rxjava3.internal.operators.single.SingleCreate
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

internal object FlashlightUtils {
    @JvmField var camera: Camera? = null
    @JvmField var previewTexture: SurfaceTexture? = null
    /**
     * Schedulers.single() is one shared worker thread, so tasks scheduled on it run one at a time
     * in order.
     */
    @JvmField val singleScheduler: Scheduler = Schedulers.single()

    fun checkAndRequestPermissions(
        activity: Activity,
        enable: Boolean
    ): Single<EnableFlashlightResult> =
        SingleCreate(CameraPermissionRequester(activity))
            .subscribeOn(AndroidSchedulers.mainThread())
            .flatMap(TorchPermissionFunction(enable))

    enum class EnableFlashlightResult {
        SUCCESS, NO_PERMISSIONS
    }
}
