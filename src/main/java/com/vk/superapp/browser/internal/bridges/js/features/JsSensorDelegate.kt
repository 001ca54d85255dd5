/*
 * Drives one sensor feature for the JS bridge. Start checks support and the refresh rate,
 * subscribes to the factory's stream and sends each mapped reading to the page as an event, while
 * stop or release disposes that stream. The subscription field is the shared state, and it is
 * touched only inside ThreadUtils.runOnUiThread blocks, so calls take effect in the order they are
 * posted.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.content.Context
import com.vk.superapp.browser.internal.bridges.JsApiEvent
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.utils.VkAppsErrors
import com.vk.superapp.core.utils.ThreadUtils
import app.superapp.util.sendError
import app.superapp.util.sendResponse
import app.sdk.core.json.optIntOrNull
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Flowable
import org.json.JSONObject

class JsSensorDelegate<D : Any>(
    @JvmField val bridge: JsVkBrowserCoreBridge,
    private val startMethod: JsApiMethodType,
    private val stopMethod: JsApiMethodType,
    private val event: JsApiEvent,
    private val isSupported: (Context) -> Boolean,
    private val sourceFactory: (Context, rateMicroseconds: Int) -> Flowable<D>,
    private val valueMapper: (D) -> JSONObject
) {

    /** The mapper and the event the readings go out under, as SensorDataConsumer reads them. */
    @JvmField val mapper: (D) -> JSONObject = valueMapper
    @JvmField val methodType: JsApiEvent = event

    /**
     * Holds the one live stream, and is null when nothing is being observed.
     */
    private var subscription: Disposable? = null

    /**
     * For example, a refresh rate of 20 reaches the source as 20000. Equal consecutive readings
     * are dropped, and while the main thread lags only the newest reading waits.
     */
    private fun subscribe(context: Context, refreshRate: Int) {
        // refresh rate comes in milliseconds, sensor sources expect microseconds
        val newSubscription = sourceFactory(context, refreshRate * 1000)
            .distinctUntilChanged()
            .onBackpressureLatest()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Each reading goes out under the configured event as result true plus the mapped
                // reading under data.
                JSONObject()
                    .put("result", true)
                    .apply { put("data", valueMapper(it)) }
                    .also { json -> bridge.sendEvent(event, json) }
            }
            .subscribe(
                { },
                { }
            )
        // The new stream is subscribed before the old one is disposed, so a second start replaces
        // the first instead of adding another listener.
        subscription?.dispose()
        subscription = newSubscription
    }

    fun release() {
        ThreadUtils.runOnUiThread {
            subscription?.dispose()
            subscription = null
        }
    }

    fun startObserving(refreshRateJsonString: String?) {
        ThreadUtils.runOnUiThread {
            try {
                val context = bridge.context
                    ?: error("The bridge has no context")
                if (!isSupported(context)) {
                    bridge.sendError(startMethod, VkAppsErrors.Client.UNSUPPORTED_PLATFORM)
                    return@runOnUiThread
                }
                // A null string or a missing refresh_rate key leaves the rate null, which later
                // defaults to 1000; malformed JSON throws and lands in the catch.
                val refreshRate = refreshRateJsonString?.let {
                    JSONObject(it).optIntOrNull("refresh_rate")
                }
                // Rates outside 20..1000, such as 10 or 1500, are rejected before the current
                // subscription changes.
                if (refreshRate != null && refreshRate !in 20..1000) {
                    bridge.sendError(startMethod, VkAppsErrors.Client.INVALID_PARAMS)
                    return@runOnUiThread
                }
                subscribe(context, refreshRate ?: 1000)
                bridge.sendResponse(startMethod, JSONObject().put("result", true))
            } catch (e: Throwable) {
                // Any throw, including the missing-context error, is reported as a failure of the
                // start method.
                bridge.sendFailure(startMethod, e)
            }
        }
    }

    fun stopObserving() {
        ThreadUtils.runOnUiThread {
            try {
                subscription?.dispose()
                subscription = null
                // This replies with success even when nothing was being observed.
                bridge.sendResponse(stopMethod, JSONObject().put("result", true))
            } catch (e: Throwable) {
                bridge.sendFailure(stopMethod, e)
            }
        }
    }
}
