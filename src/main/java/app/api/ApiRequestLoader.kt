package app.api

import com.vk.superapp.api.core.SuperappApiCore
import m.c.a.b.l_2
import m.c.a.b.m_2
import q.b0
import q.v_2

class ApiRequestLoader(private val params: Map<String, String>) : m_2 {

    override fun a(emitter: l_2) {
        // Every entry of params goes into the builder taken from the configured API URL.
        val url = SuperappApiCore.config.let {
            it.apiConfig.httpUrl.f().also { urlBuilder ->
                params.forEach { (key, value) ->
                    urlBuilder.b(key, value)
                }
            }.c()
        }
        // Always a GET request.
        val request = b0(url, "GET", v_2(emptyArray(), null), null, emptyMap())
        (SuperappApiCore.apiManager.client.httpClient.b(request) as q.i0.g.e).d(ResponseCallback(emitter))
    }
}
