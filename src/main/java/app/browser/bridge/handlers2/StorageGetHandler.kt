/*
 * Serves the bridge storage-get call. It parses the keys, app id and optional global flag from the
 * request JSON and subscribes a GetStorage request. Results go to StorageGetConsumer and failures
 * to StorageGetErrorConsumer. A missing or mistyped field is answered with an invalid-params
 * error.
 */
package app.browser.bridge.handlers2

import api.storage.GetStorage
import app.screen.resolve.ApiRequest
import app.superapp.bridge.ServiceLocator
import app.superapp.util.sendError
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.utils.VkAppsErrors
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.rxjava3.internal.functions.Functions

class StorageGetHandler : BaseBridgeHandler() {

    override fun handle(request: String) {
        try {
            val json = JSONObject(request)
            val keysJson = json.getJSONArray("keys")
            val appId = json.getLong("app_id")
            val isGlobal = json.optBoolean("global", false)

            // Read up front so the result consumer can answer the matching JS callback.
            val callbackId = bridge?.parseCallbackId(request)

            val keysList = ArrayList<String>()
            for (i in 0 until keysJson.length()) {
                keysList.add(keysJson.getString(i))
            }

            // Without a disposables container nothing is requested and no response is sent.
            disposables?.let {
                // The storage API has to be set up before a request is sent
                checkNotNull(ServiceLocator.getApi().storage)
                it.add(ApiRequest.toObservable(GetStorage(keysList.toTypedArray(), appId, isGlobal))
                    .subscribe(StorageGetConsumer(this, callbackId), StorageGetErrorConsumer(this), Functions.EMPTY_ACTION))
            }

        } catch (e: JSONException) {
            bridge?.sendError(JsApiMethodType.STORAGE_GET, VkAppsErrors.Client.INVALID_PARAMS)
        }
    }
}
