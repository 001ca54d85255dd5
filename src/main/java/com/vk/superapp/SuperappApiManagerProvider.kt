/*
 * Supplies a new SuperappApiManager built from the config's API settings on every invocation, with
 * an ApiManagerHandler bound to the config's context set as its credentials listener before it is
 * returned.
 */
package com.vk.superapp

import app.kit.auth.ApiManagerHandler
import app.auth.AuthLibInitializer
import com.vk.api.sdk.VKApiManager
import com.vk.auth.main.VkClientAuthLibConfig
import com.vk.superapp.core.api.SuperappApiManager

private class SuperappApiManagerProvider(
    @Suppress("unused")
    private val initializer: AuthLibInitializer,
    private val config: VkClientAuthLibConfig
) : () -> VKApiManager {
    override fun invoke(): VKApiManager {
        val apiManager: VKApiManager = SuperappApiManager(config.apiConfig)
        apiManager.credentialsListener = ApiManagerHandler(config.context)
        return apiManager
    }
}
