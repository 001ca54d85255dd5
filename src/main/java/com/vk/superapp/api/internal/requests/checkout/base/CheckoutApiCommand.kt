/*
 * Base class for checkout commands that POST a JSON body carrying auth data from a shared holder.
 * onExecute refreshes that data when it is empty, posts getRequestBodyJSON to the subclass
 * endpoint through the subclass's createCall, and retries after a refresh when the holder is still
 * empty or the response reports malformed auth data. refreshAuthData either fetches mocked auth
 * synchronously over the manager's OkHttp client or runs GetAuthDataRequest, whose result the
 * consumer stores.
 */
package com.vk.superapp.api.internal.requests.checkout.base

import android.annotation.SuppressLint
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.exceptions.VKApiException
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.checkout.response.VkCheckoutResponse
import com.vk.superapp.api.dto.checkout.response.VkCheckoutResponse.VkCheckoutResponseStatus
import com.vk.superapp.core.api.SuperappApiManager
import com.vk.superapp.core.api.call.HttpUrlPostCall
import com.vk.superapp.core.utils.WebLogger
import vk.pay.api.JsonMedia
import vk.pay.api.model.AuthData
import app.api.command.ApiCommand
import app.screen.resolve.ApiRequest
import app.sdk.api.core.ApiHosts
import app.sdk.api.core.chain.ChainCall
import app.sdk.superapp.api.internal.requests.checkout.CheckoutConfig
import app.sdk.superapp.api.internal.requests.checkout.authdata.CheckoutAuthDataHolder
import app.sdk.superapp.api.internal.requests.checkout.authdata.GetAuthDataRequest
import app.sdk.superapp.api.internal.requests.checkout.call.AuthDataConsumer
import app.sdk.superapp.api.internal.requests.checkout.call.AuthDataMapper
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.IOException

abstract class CheckoutApiCommand<T : VkCheckoutResponse>(val config: CheckoutConfig) : ApiCommand<T>() {

    companion object {
        @Deprecated("")
        val authMockedUrl: (UserId) -> String = { userId ->
            "${ApiHosts.baseUrl(ApiHosts.checkoutHost)}/sdk/devtools/auth?access_token=${userId.value}"
        }
    }

    /**
     * In the mock branch, a missing "response" object or missing fields store empty strings;
     * response.body!! throws when there is no body. In the other branch, errors are only logged.
     */
    fun refreshAuthData(vkApiManager: VKApiManager) {
        if (config.mockedUser.useMock) {
            val vkId = config.mockedUser.vkId
            val r = Request.Builder().url(authMockedUrl(vkId)).build()
            val response = vkApiManager.okHttpClient.newCall(r).execute()
            val json = JSONObject(response.body!!.string()).optJSONObject("response")
            val authData = json?.optString("auth_data").orEmpty()
            val authSign = json?.optString("auth_sign").orEmpty()
            CheckoutAuthDataHolder.authData = AuthData(authData, authSign)
        } else {
            ApiRequest.toObservable(GetAuthDataRequest())
                .map(AuthDataMapper.INSTANCE)
                .doOnNext(AuthDataConsumer.INSTANCE)
                .doOnError { WebLogger.e(it) }
                .subscribe()
        }
    }

    abstract val endpoint: String

    /**
     * Reads the holder when it is called, so a body built after a refresh carries the new auth
     * data.
     */
    open fun getRequestBodyJSON(): JSONObject {
        return JSONObject().put("auth", CheckoutAuthDataHolder.authData.toJson())
    }

    abstract fun createCall(call: HttpUrlPostCall, vkApiManager: VKApiManager): ChainCall<T>

    @SuppressLint("CheckResult")
    @Throws(VKApiException::class, IOException::class, InterruptedException::class)
    override fun onExecute(vkApiManager: VKApiManager): T {
        // Throws ClassCastException when the manager is not a SuperappApiManager.
        vkApiManager as SuperappApiManager

        if (CheckoutAuthDataHolder.INSTANCE.hasEmptyAuthData()) {
            refreshAuthData(vkApiManager)
        }

        val jsonStr = getRequestBodyJSON().toString()
        val urlStr = endpoint
        val requestBody = jsonStr.toRequestBody(JsonMedia.jsonMediaType)
        val apiCall = HttpUrlPostCall(urlStr, requestBody)

        val apiCallEx = createCall(apiCall, vkApiManager)
        var resp: T = vkApiManager.executeCall(apiCall, apiCallEx)
        // refresh the auth data and repeat the request while it is missing or malformed
        (0..1).forEach { _ ->
            resp.responseStatus.run {
                val hasEmptyAuthData = CheckoutAuthDataHolder.INSTANCE.hasEmptyAuthData()
                val authDataMalformed = this == VkCheckoutResponseStatus.ERR_AUTH_DATA_MALFORMED
                if (hasEmptyAuthData || authDataMalformed) {
                    refreshAuthData(vkApiManager)
                    // Rebuild the body from the refreshed holder and send the request once more.
                    val retryCall = HttpUrlPostCall(urlStr, getRequestBodyJSON().toString().toRequestBody(JsonMedia.jsonMediaType))
                    resp = vkApiManager.executeCall(retryCall, createCall(retryCall, vkApiManager))
                }
            }
            val status = resp.responseStatus

            if (status == VkCheckoutResponseStatus.OK &&
                CheckoutAuthDataHolder.INSTANCE.hasEmptyAuthData().not() &&
                status != VkCheckoutResponseStatus.ERR_AUTH_DATA_MALFORMED
            ) {
                // Acts as a continue, not an exit: it skips only the log line, and the loop still
                // runs its remaining pass.
                return@forEach
            }

            // Logged for each pass that ends without OK and filled auth data.
            WebLogger.debug(resp.responseStatus.toString())
        }

        // The last response is returned even if it is still an error after the retries.
        return resp
    }
}
