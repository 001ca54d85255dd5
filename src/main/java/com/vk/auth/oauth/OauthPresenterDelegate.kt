package com.vk.auth.oauth

import android.content.Context
import com.vk.auth.internal.AuthLibBridge

internal class OauthPresenterDelegate(context: Context) {
    private val appContext: Context = context.applicationContext

    /**
     * Computed once; any lookup failure counts as not installed.
     */
    private val facebookInstalled = lazy {
        facebookPackages.any {
            try {
                appContext.packageManager.getPackageInfo(it, 1)
                true
            } catch (t: Throwable) {
                false
            }
        }
    }

    private val availableOauthServices = lazy {
        val list = ArrayList<VkOAuthService>(2)

        // Checking installation first means facebookModel is only loaded when a listed package is
        // present, and only then is its useOAuth() asked.
        if (facebookInstalled.value && facebookModel.useOAuth()) {
            list.add(VkOAuthService.FB)
        }

        list
    }

    val facebookModel by lazy {
        AuthLibBridge.authModel
    }

    fun getAvailableOauthServices(): List<VkOAuthService> = availableOauthServices.value

    /** a: getAvailableOauthServices under the short name the landing's presenter calls. */
    fun a(): List<VkOAuthService> = getAvailableOauthServices()

    companion object {
        @JvmField
        val facebookPackages = arrayOf("com.facebook.orca", "com.facebook.katana", "com.example.facebook", "com.facebook.android")
    }
}
