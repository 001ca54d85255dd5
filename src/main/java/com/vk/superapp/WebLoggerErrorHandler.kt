package com.vk.superapp

import com.vk.superapp.core.utils.WebLogger

/**
 * Passes a throwable to the logger's error method.
 *
 * @param receiver Logger that receives the error.
 */
private class WebLoggerErrorHandler(private val receiver: WebLogger) : (Throwable) -> Unit {
    /**
     * Lets a logger be passed wherever a (Throwable) -> Unit callback is expected.
     */
    override operator fun invoke(error: Throwable) = receiver.e(error)
}
