/*
 * Handles silent VK authentication by sending the user's token and uuid to Flutter over the main
 * channel. The send runs asynchronously on the main thread, and authenticate returns without
 * waiting for it.
 */
package com.my.mygamesapp.data

import app.bridge.VkConnectHelper
import com.vk.auth.main.JalsaVelSource
import com.vk.auth.main.VkFastLoginModifiedUser
import com.vk.jalsavel.JalsaVelInfo
import app.auth.silent.JalsaVelHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VkJalsaVelConfig(private val connectManager:VkConnectHelper):JalsaVelHandler {

    override fun authenticate(
        user: JalsaVelInfo,
        newUser: VkFastLoginModifiedUser?,
        source: JalsaVelSource
    ): JalsaVelHandler.AuthResult {
        // the silent token and uuid are handed over to Flutter; the returned result is a fixed placeholder
        CoroutineScope(Dispatchers.Main).launch(connectManager.statManager.exceptionHandler) {
            // The arguments are a two-element list, token first and uuid second. Errors go to the
            // stat manager's exception handler.
            connectManager.flutterBridge.invokeMainChannel(
                name = "secureSetVKConnectSilentToken",
                listOf(user.token, user.uuid)
            )
        }
        return JalsaVelHandler.AuthResult.Success("", 1L)
    }
}
