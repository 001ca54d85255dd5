/*
 * Builds the form-urlencoded POST body for a web auth command. The token and secret come from the
 * manager's credentials, unless that token is empty or matches this call's token or the command's
 * token; in that case the command's own pair is used. Parameters come from the command's
 * arguments. Device id and auth request params fill only keys that are still empty, then the query
 * string is generated with path, API version, token, secret and app id.
 */
package com.vk.superapp.api.internal.requests

import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.internal.QueryStringGenerator
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.core.api.SuperappApiManager
import app.auth.request.UrlPostApiCommand
import app.api.auth.AuthRequestParams
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Used as a body factory, so the body is rebuilt from current credentials and config on each
 * invocation.
 */
class WebAuthApiCommandCall(private val command: UrlPostApiCommand, private val apiManager: VKApiManager, private val accessToken: String) : () -> RequestBody {

    override fun invoke(): RequestBody {
        /* access to SuperappApiManager */
        val coreAPIManager = apiManager as SuperappApiManager

        val commandArgs = command.args
        val argsAccessToken = commandArgs.accessToken
        val argsSecret = commandArgs.clientSecret
        var connectivityAccessToken = coreAPIManager.credentials().accessToken
        var connectivitySecret = coreAPIManager.credentials().secret

        // use the command's own token and secret when the manager's token is empty or already known
        if (connectivityAccessToken.isEmpty() || connectivityAccessToken == accessToken || connectivityAccessToken == argsAccessToken) {
            // Token and secret are swapped together so the pair stays consistent; e.g. a manager
            // token equal to accessToken sends the command's token with the command's secret.
            connectivityAccessToken = argsAccessToken
            connectivitySecret = argsSecret
        }

        val apiParams = coreAPIManager.config
        /* device_id is added below unless the params already have one */
        val deviceId = apiParams.deviceId.value

        apiParams.externalDeviceId.value

        SuperappApiCore.ensureInitialized()
        SuperappApiCore.config

        val urlParams = HashMap<String, String>(11)

        // Nullable arguments are added only when non-null; the flags below appear only when true,
        // always as "1", and are left out otherwise.
        commandArgs.appId?.let { arg ->
            urlParams["client_id"] = arg.toString()
        }
        commandArgs.scope?.let { arg ->
            urlParams["scope"] = arg
        }
        commandArgs.redirectUrl?.let { arg ->
            urlParams["redirect_uri"] = arg
        }
        commandArgs.sourceUrl?.let { arg ->
            urlParams["source_url"] = arg
        }
        commandArgs.display?.let { arg ->
            urlParams["display"] = arg
        }
        commandArgs.responseType?.let { arg ->
            urlParams["response_type"] = arg
        }
        commandArgs.groupIds?.let {
            urlParams["group_ids"] = it.toString()
        }
        if (commandArgs.revoke) {
            urlParams["revoke"] = "1"
        }
        if (commandArgs.skipConsent) {
            urlParams["skip_consent"] = "1"
        }

        val deps = ArrayList<Pair<String, String>>(4)

        /* check and add device_id */
        if (!deviceId.isNullOrEmpty())
            if (urlParams["device_id"].isNullOrEmpty())
                deps.add("device_id" to deviceId)

        /* check and add the auth request params */
        AuthRequestParams().buildParams().forEach { (key, value) ->
            if (!value.isNullOrEmpty())
                // A key with an empty value is skipped, and a key the command arguments already
                // set keeps the command's value.
                if (urlParams[key].isNullOrEmpty())
                    deps.add(key to value)
        }

        // With nothing extra to add, the command map is used directly; otherwise a copy is merged,
        // and a later pair in deps overwrites an earlier one with the same key.
        val params = if (deps.isEmpty()) {
            urlParams
        } else {
            urlParams.toMutableMap().apply {
                putAll(deps)
            }
        }

        val path = command.path

        val args = QueryStringGenerator.buildQueryString(path, params, apiParams.version, connectivityAccessToken, connectivitySecret, apiParams.appId)
        val mediaType = "application/x-www-form-urlencoded; charset=utf-8".toMediaType()
        return args.toRequestBody(mediaType)
    }
}
