/*
 * Shows a themed auth screen with a toolbar and a fast-login view, and listens to VkClientAuthLib
 * for auth events while it is alive. Choosing an OAuth service, auth success, tapping the
 * toolbar's navigation icon and "use another way" all end in finishAuth. authCallback is
 * registered in onCreate and removed in onDestroy, so auth events reach this screen only between
 * those calls.
 */
package com.vk.auth.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.auth.silent.AuthFlowListener
import app.superapp.bridge.ServiceLocator
import com.my.mygamesapp.R
import com.vk.auth.api.models.AuthResult
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.ui.VkAuthToolbar
import com.vk.auth.ui.fastlogin.VkFastLoginView
import com.vk.auth.utils.AuthUtils
import com.vk.superapp.bridges.LogoutReason

class VkCustomAuthActivity : AppCompatActivity() {
    private var toolbar: VkAuthToolbar? = null
    private var fastLoginView: VkFastLoginView? = null

    private val authCallback = AuthCallbackListener()

    // Other callbacks keep the listener's default behaviour
    private inner class AuthCallbackListener : AuthFlowListener {
        override fun onOAuthService(service: VkOAuthService) {
            finishAuth(this@VkCustomAuthActivity)
        }

        override fun onAuthSuccess(authResult: AuthResult) {
            finishAuth(this@VkCustomAuthActivity)
        }

        override fun onAskPassword() {}

        override fun onBackPressed() {}

        override fun onLogout(logoutReason: LogoutReason) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied before setContentView so the inflated layout picks it up.
        val theme = ServiceLocator.getInternalUi().resolveTheme(ServiceLocator.getThemeKey())
        setTheme(theme)
        setContentView(R.layout.vk_custom_auth_activity)
        toolbar = findViewById(R.id.toolbar)
        fastLoginView = findViewById(R.id.vk_mail_activity_fast_login_view)
        toolbar?.setNavigationIconVisible(true)
        // A missing intent or extra gives an empty title instead of null.
        toolbar?.setTitle(intent?.getStringExtra("extra_header_text") ?: "")
        toolbar?.setNavigationOnClickListener { finishAuth(this) }

        VkClientAuthLib.addCallback(authCallback)

        fastLoginView?.setCallback(object : VkFastLoginView.Callback {
            override fun onUseAnotherWay() {
                // Client callbacks are told about the back action before this screen closes.
                VkClientAuthLib.forEachClientCallback { it.onBackPressed() }

                finishAuth(this@VkCustomAuthActivity)
            }
        })

        // Defaults to false when the intent or the extra is absent.
        fastLoginView?.setAnotherWayAuth(intent?.getBooleanExtra("extra_alt_auth_boolean", false) ?: false)
    }

    override fun onDestroy() {
        // Unregistering keeps the library from calling back into a destroyed activity.
        VkClientAuthLib.removeCallback(authCallback)

        super.onDestroy()
    }

    companion object {
        @JvmStatic
        private fun finishAuth(activity: VkCustomAuthActivity) {
            AuthUtils.hideKeyboard(activity)
            // Closing goes through the normal back handling rather than a direct finish.
            activity.onBackPressed()
        }
    }
}
