package com.my.mygamesapp.data

import app.bridge.VkConnectHelper
import com.vk.auth.main.JalsaVelSource
import com.vk.auth.main.VkFastLoginModifiedUser
import com.vk.jalsavel.JalsaVelInfo
import app.auth.silent.h1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VkJalsaVelConfig(private val connectManager:VkConnectHelper):h1 {

    /**
     * newUser and source are ignored; only two fields of user reach Flutter.
     */
    override fun a(
        user: JalsaVelInfo,
        newUser: VkFastLoginModifiedUser?,
        source: JalsaVelSource
    ): h1.b {
        // the silent token and uuid are handed over to Flutter; the returned result is a fixed placeholder
        CoroutineScope(Dispatchers.Main).launch(connectManager.statManager.exceptionHandler) {
            connectManager.flutterBridge.invokeMainChannel(
                secMethod = "secureSetVKConnectSilentToken",
                listOf(user.token, user.uuid)
            )
        }
        // Returned at once, before the launched handover runs; nothing here waits for Flutter.
        return h1.b.b_2("", 1L)
    }
}
