/*
 * Handles VK external sign-in for an OAuth activity: onCreate starts the launcher's external flow
 * and disposes it when the activity is destroyed, and onActivityResult turns the result into user
 * info for the subclass or an error for the presenter side. Subclasses supply deliverAuthInfo, and
 * the error path requires them to be a VkOAuthServicePresenter.VkStrategy.
 */
package com.vk.auth.oauth.strategy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.vk.auth.lifecycle.LifecycleUtils
import app.auth.oauth.OAuthLauncher
import app.auth.oauth2.OAuthHandler
import com.my.mygamesapp.R
import com.vk.auth.oauth.VkOAuthServicePresenter
import com.vk.auth.oauth.vk.VkExternalOauthManager
import com.vk.auth.oauth.vk.VkExternalOauthResult
import com.vk.jalsavel.JalsaVelInfo

public abstract class VkOAuthStrategy(val oauthManager: OAuthLauncher, val context: Context) : OAuthHandler {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Any exception in parsing or handling makes the method return false, including a failed
        // cast on the error path or one thrown by deliverAuthInfo.
        return runCatching {
            val result = VkExternalOauthManager.onActivityResult(requestCode, resultCode, data)
            if (result is VkExternalOauthResult.Success) {
                val userId = result.userId
                val uuid = result.uuid
                val token = result.token
                val expireTime = result.expireTime
                val phone = result.phone
                val firstName = result.firstName
                val lastName = result.lastName
                val avatarBig = result.avatar
                // The single avatar value fills three of the info's fields, and the last field is
                // left null.
                val f = JalsaVelInfo(userId, uuid, token, expireTime, firstName, avatarBig, result.avatar, result.avatar, lastName, phone, null)
                deliverAuthInfo(f)
            } else if (result is VkExternalOauthResult.Fail) {
                val message = context.getString(R.string.vk_common_network_error)
                // The presenter's implementation handles the error.
                (this as VkOAuthServicePresenter.VkStrategy).onError(message)
            }
            // Success or Fail returns true, and Invalid returns false.
            result != VkExternalOauthResult.Invalid
        }.getOrDefault(false)
    }

    override fun onCreate(activity: Activity, savedInstanceState: Bundle?) {
        val startExternalAuthFlow = oauthManager.startExternalAuthFlow(activity, savedInstanceState, activity::finish)
        // The auth flow is cancelled together with the activity.
        LifecycleUtils.doOnDestroy(activity) { startExternalAuthFlow.dispose() }
    }

    abstract fun deliverAuthInfo(authInfo: JalsaVelInfo)
}
