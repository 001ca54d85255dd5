package com.vk.superapp.browser.internal.utils

import android.net.Uri

object OpenCameraResultCallback : (Uri) -> Unit {
    /**
     * Accepts any Uri and forwards nothing.
     */
    override fun invoke(it: Uri) {
        // Nothing to do here
    }
}
