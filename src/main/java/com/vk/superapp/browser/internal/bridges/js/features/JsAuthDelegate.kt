/*
 * Validates auth requests from the mini app's JS bridge and turns them into token requests.
 * handleAuthRequest parses the raw JSON, leaves the app_id and scope checks to parseAuthParams,
 * and reads group_id if one is required. It then calls requestAuthToken, which builds AuthParams
 * on the UI thread and subscribes to authenticate. Each validation failure reports an error
 * through bridge.sendError with the caller's method type and ends the flow.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.annotation.SuppressLint
import app.api.AuthApiImpl
import app.sdk.superapp.browser.internal.bridge.js.handlers.AuthResultConsumer
import app.browser.bridge.handlers.AuthTokenConsumer
import app.superapp.auth.params.AuthParams
import app.superapp.auth.params.create
import app.api.authenticate
import app.superapp.bridge.DefaultVkConnectAuthBridge
import app.superapp.bridge.ServiceLocator
import app.superapp.util.joinItems
import app.superapp.util.sendError
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.utils.VkAppsErrors
import com.vk.superapp.core.utils.ThreadUtils
import com.vk.superapp.core.utils.WebLogger
import org.json.JSONException
import org.json.JSONObject

/**
 * Base delegate for authentication-related JS API delegates.
 */
internal open class JsAuthDelegate(@JvmField val bridge: JsVkBrowserCoreBridge) {

    /**
     * Parse `scope` and `app_id` from [params].
     * Returns a Pair of (appId, scopes) or null on validation error.
     */
    fun parseAuthParams(params: String, type: JsApiMethodType): Pair<Long, List<String>>? {
        return try {
            val jsonObject = JSONObject(params)
            val scope = jsonObject.optString("scope")
            // For example, "friends, ,wall" becomes [friends, wall]. Blank pieces are dropped, so
            // a missing or empty scope gives an empty list.
            val scopes = scope.split(",").map { it.trim() }.filter { it.isNotBlank() }

            if (!jsonObject.has("app_id")) {
                bridge.sendError(type, VkAppsErrors.Client.MISSING_PARAMS)
                return null
            }

            val appId = jsonObject.getLong("app_id")

            val appState = bridge.appState
            // A missing app state counts as 0, which skips the match check below.
            val currentAppId = appState?.getAppId() ?: 0L

            // The check applies only when an app id above 0 is known. With a current id of 51, a
            // requested id of 52 is rejected and 51 passes.
            if (currentAppId > 0 && currentAppId != appId) {
                bridge.sendError(type, VkAppsErrors.Client.INVALID_PARAMS)
                return null
            }

            Pair(appId, scopes)
        } catch (e: JSONException) {
            // This also catches a params string that is not JSON and an app_id that getLong cannot
            // read as a number.
            bridge.sendError(type, VkAppsErrors.Client.INVALID_PARAMS)
            null
        }
    }

    /**
     * Generic implementation for auth token requests.
     * @param requiresGroup if true, expects `group_id` param.
     */
    fun handleAuthRequest(
        data: String,
        requiresGroup: Boolean,
        method: JsApiMethodType
    ) {
        try {
            val json = JSONObject(data)

            // When parseAuthParams returns null it has already sent its own error, so returning
            // here keeps a second error from being sent.
            val mainParams = parseAuthParams(data, method) ?: return
            val (appId, scopes) = mainParams

            val groupId = if (requiresGroup) {
                if (!json.has("group_id")) {
                    bridge.sendError(method, VkAppsErrors.Client.MISSING_PARAMS)
                    return
                }
                val gid = json.getLong("group_id")
                // A group_id of 0 passes, and only negative ids are rejected.
                if (gid < 0) {
                    bridge.sendError(method, VkAppsErrors.Client.INVALID_PARAMS)
                    return
                }
                gid
            } else {
                null
            }

            requestAuthToken(
                appId = appId,
                scopes = scopes,
                forceLogin = false,
                method = method,
                groupId = groupId
            )
        } catch (e: JSONException) {
            // This catches a data string that is not JSON and a group_id that is not a number.
            bridge.sendError(method, VkAppsErrors.Client.INVALID_PARAMS)
        }
    }

    /**
     * Requests an access token for the app and reports the outcome to the bridge.
     */
    @SuppressLint("CheckResult")
    fun requestAuthToken(
        appId: Long,
        scopes: List<String>,
        forceLogin: Boolean,
        method: JsApiMethodType,
        groupId: Long?,
    ) {
        // Everything below runs on the UI thread, as Android requires for reading WebView state
        // such as its URL.
        ThreadUtils.runOnUiThread {
            val scope = scopes.joinItems(",")
            val redirectUrl = bridge.webViewHolder?.webView?.url
            // Without a page URL there is no origin, so the request stops after a warning and no
            // response or error is sent to the bridge.
            if (redirectUrl == null) {
                WebLogger.warn("empty url on auth request!")
                return@runOnUiThread
            }

            // The cast needs the registered auth bridge to be a DefaultVkConnectAuthBridge, and
            // any other type throws ClassCastException.
            val auth = (ServiceLocator.getAuthBridge() as DefaultVkConnectAuthBridge).getAuth()

            // The current page URL is passed as origin, while the redirect URL is fixed. The
            // v1AuthToken key becomes "access_token_42" for group 42 and "access_token" without a
            // group. In the RxJava subscribe call, AuthTokenConsumer receives emitted results and
            // AuthResultConsumer receives errors.
            val authOptions = AuthParams.companion.create(
                clientId = auth.clientId.orEmpty(),
                clientSecret = auth.clientSecret,
                appId = appId,
                scope = scope,
                redirectUrl = "https://oauth.vk.com/blank.html",
                origin = redirectUrl,
                groupId = groupId,
                forceLogin = forceLogin
            )
            (ServiceLocator.getApi().authApiInstance as AuthApiImpl)
                .authenticate(
                    appId = appId,
                    params = authOptions,
                    v1AuthToken = if (groupId != null) "access_token_$groupId" else "access_token",
                ).subscribe(
                    AuthTokenConsumer(scope, this, method),
                    AuthResultConsumer(forceLogin, this, appId, scopes, groupId, method)
                )
        }
    }
}
