/*
 * Opens the payment form for a web app after checking that payments are allowed and that the JSON
 * params are well formed. Each refusal is reported on OPEN_PAY_FORM: ACCESS_DENIED when the app's
 * info marks payments disabled, MISSING_PARAMS when a required key is absent, and INVALID_PARAMS
 * when the string is not valid JSON.
 */
package com.vk.superapp.browser.internal.bridges.js

import app.browser.bridge.callbacks.WellezaCheckoutHolder
import app.superapp.util.sendError
import app.superapp.bridge.ServiceLocator
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.utils.VkAppsErrors
import org.json.JSONException
import org.json.JSONObject

internal class PayFormAction(
    private val handler: WellezaCheckoutHolder,
    private val params: String
) : () -> Unit {

    override fun invoke() {
        // A null presenter or app info counts as enabled, because only an explicit true blocks the
        // form.
        val isApplicationDisabled =
            handler.bridge.presenter?.appInfo?.isPaymentDisabled == true
        if (isApplicationDisabled) {
            handler.bridge.sendError(
                JsApiMethodType.OPEN_PAY_FORM,
                VkAppsErrors.Client.ACCESS_DENIED.createError()
            )
            return
        }
        try {
            val json = JSONObject(params)
            // All three keys must be present; for example, {"app_id":1,"action":"pay"} lacks
            // "params" and is rejected before the presenter is consulted.
            if (
                !json.has("app_id")
                || !json.has("action")
                || !json.has("params")
            ) {
                handler.bridge.sendError(
                    type = JsApiMethodType.OPEN_PAY_FORM,
                    error = VkAppsErrors.Client.MISSING_PARAMS
                )
                return
            }
            // The presenter parses the action params from the whole JSON object, not just the
            // "params" value.
            handler.bridge.presenter?.let {
                ServiceLocator.getDialogHelper().openPayForm(
                    appId = json.optString("app_id"),
                    action = json.optString("action"),
                    actionParams = it.parseParams(json)
                )
            }
        } catch (e: JSONException) {
            handler.bridge.sendError(
                type = JsApiMethodType.OPEN_PAY_FORM,
                error = VkAppsErrors.Client.INVALID_PARAMS
            )
        }
    }
}
