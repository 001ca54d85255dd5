package com.vk.core.util

import android.os.Handler
import android.os.Looper

/**
 * Main-thread helpers. [handler] is one Handler on the main looper, made on first use and shared,
 * so callbacks posted through it can later be removed through it.
 */
object UiThreadUtils {

    @JvmStatic
    val handler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }
}
