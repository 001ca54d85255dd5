/*
 * Turns a pixel bridge call into one stats API request, either retargeting or conversion depending
 * on the delegate type. trackPixel checks the params, then on the UI thread requires a view and
 * builds the request with createPixelRequest. It then subscribes result and error consumers that
 * are given this delegate, and ties the subscription to the view. Failures before the request is
 * built go back to the web app as bridge errors.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import app.sdk.core.json.optLongOrNull
import app.sdk.core.json.optStringOrNull
import app.api.LoginConfirmationAuthPresenter as HitParams
import app.screen.resolve.ApiRequest
import api.stats.ConversionHit
import app.sdk.platform.api.requests.methods.stats.RetargetingHit
import app.browser.bridge.handlers.PixelErrorConsumer
import app.browser.bridge.handlers.PixelResultConsumer
import app.superapp.util.disposeOnDestroy
import app.superapp.util.sendError
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge
import com.vk.superapp.browser.internal.utils.VkAppsErrors
import com.vk.superapp.core.utils.ThreadUtils
import com.vk.superapp.core.utils.WebLogger
import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject
import io.reactivex.rxjava3.internal.functions.Functions

/**
 * Обработка событий пикселя: ретаргетинг или конверсия в зависимости от [type].
 */
internal class JsPixelDelegate(
    @JvmField val bridge: JsVkBrowserBridge,
    val type: DelegateType,
    @JvmField val method: JsApiMethodType
) {

    fun trackPixel(params: String) {
        WebLogger.debug("Bridge method call: ${method.name}")

        if (!bridge.checkRequest(method, params)) return

        ThreadUtils.runOnUiThread {
            val view = bridge.appState?.getView()
            // Without a view there is nothing to bind the subscription to, so the call fails with
            // an unknown error.
            if (view == null) {
                bridge.sendError(method, VkAppsErrors.Client.UNKNOWN_ERROR)
                return@runOnUiThread
            }

            // Any throw while parsing, such as malformed JSON or a missing pixel_code, becomes an
            // invalid-params error instead of escaping the UI-thread block.
            val request = try {
                createPixelRequest(params)
            } catch (e: Throwable) {
                bridge.sendError(method, VkAppsErrors.Client.INVALID_PARAMS)
                return@runOnUiThread
            }
            val disposable = request.subscribe(
                PixelResultConsumer(this),
                PixelErrorConsumer(this),
                Functions.EMPTY_ACTION
            )
            disposable.disposeOnDestroy(view)
        }
    }

    /**
     * Throws JSONException when the params are not a JSON object or have no pixel_code.
     */
    fun createPixelRequest(s: String): Observable<Boolean> {
        val json = JSONObject(s)
        val pixelCode = json.getString("pixel_code")
        // Uses the app's webViewUrl when the app state has no current URL.
        val baseParams = HitParams.BaseParams(
            pixelCode,
            bridge.appState?.getUrl()
                ?: bridge.appState?.getApp()?.webViewUrl,
            bridge.appState?.getAppId()
        )
        return when (type) {
            DelegateType.RETARGETING -> {
                // optString gives an empty string when event is missing, while the other optional
                // fields below become null.
                val event = json.optString("event")
                val targetGroupId = json.optLongOrNull("target_group_id")
                val priceListId = json.optLongOrNull("price_list_id")
                val productsEvent = json.optStringOrNull("products_event")
                val productsParams = json.optStringOrNull("products_params")
                val p = HitParams.RetargetingHitParams(
                    baseParams,
                    event,
                    targetGroupId,
                    priceListId,
                    productsEvent,
                    productsParams
                )
                ApiRequest.execute(RetargetingHit(p))
            }
            DelegateType.CONVERSION -> {
                val conversionEvent = json.optStringOrNull("conversion_event")
                // conversion_value is read as a double and narrowed to Float. A value that is
                // present but not numeric throws, and trackPixel reports that as invalid params.
                val conversionValue = if (json.has("conversion_value")) {
                    json.getDouble("conversion_value").toFloat()
                } else {
                    null
                }
                ApiRequest.execute(ConversionHit(HitParams.ConversionHitParams(baseParams, conversionEvent, conversionValue)))
            }
        }
    }

    enum class DelegateType {
        RETARGETING,
        CONVERSION
    }
}
