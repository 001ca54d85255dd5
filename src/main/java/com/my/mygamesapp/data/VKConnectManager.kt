package com.my.mygamesapp.data

import android.app.Application
import app.bridge.VkConnectHelper
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.main.VkClientAuthLibConfig
import timber.log.Timber

/**
 * Starts the auth library at app start, with VkJalsaVelConfig as its silent-token exchanger, so
 * a fast login's silent token is handed over to Flutter.
 */
class VKConnectManager(private val connectHelper: VkConnectHelper) {

    fun initialize(app: Application) {
        val builder = VkClientAuthLibConfig.Builder(app)
        builder.silentTokenExchanger = VkJalsaVelConfig(connectHelper)
        VkClientAuthLib.init(builder.build())
        Timber.d("VKConnect initialized")
    }
}
