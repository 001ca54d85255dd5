/*
 * Builds a GET request from the configured API base URL, adding each entry of params as a query
 * parameter, and enqueues it on the shared OkHttp client with a ResponseCallback that holds the
 * subscriber's emitter.
 */
package app.api

import com.vk.superapp.api.core.SuperappApiCore
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import okhttp3.Request

class ApiRequestLoader(private val params: Map<String, String>) : ObservableOnSubscribe<String> {

    override fun subscribe(emitter: ObservableEmitter<String>) {
        val url = SuperappApiCore.config.let {
            it.apiConfig.httpUrl.newBuilder().also { urlBuilder ->
                params.forEach { (key, value) ->
                    urlBuilder.addQueryParameter(key, value)
                }
            }.build()
        }
        // Every subscription builds and enqueues its own call, so subscribing twice sends two
        // requests.
        val request = Request.Builder().url(url).get().build()
        (SuperappApiCore.apiManager.okHttpClient.newCall(request)).enqueue(ResponseCallback(emitter))
    }
}
