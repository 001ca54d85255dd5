package com.my.mygamesapp

import android.app.Activity
import app.auth.silent.AuthFlowListener
import com.vk.auth.api.models.AuthResult
import com.vk.auth.oauth.VkOAuthService
import com.vk.superapp.bridges.LogoutReason

/**
 * The auth flow's listener for GCVKActivity: when the fast login ends (success or cancel), the
 * activity that registered it is finished; the token itself reaches Flutter through
 * VkJalsaVelConfig.
 */
object ActivityCallbacks : AuthFlowListener {
    var activity: Activity? = null

    override fun onAuthSuccess(authResult: AuthResult) {
        activity?.finish()
    }

    override fun onCancel() {
        activity?.finish()
    }

    // The other steps of the flow stay inside the auth screens; the activity only waits for its end.
    override fun onAskPassword() {}

    override fun onBackPressed() {}

    override fun onLogout(logoutReason: LogoutReason) {}

    override fun onOAuthService(vkOAuthService: VkOAuthService) {}
}
