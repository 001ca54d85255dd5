package com.my.mygamesapp.data

import android.app.Application
import app.auth.silent.AuthHeaderProvider
import app.auth.silent.LibverifyInfo
import app.auth.silent.VkClientUiInfo
import app.bridge.VkConnectHelper
import com.my.mygamesapp.R
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.main.VkClientAuthLibConfig
import com.vk.auth.main.VkClientLegalInfo
import timber.log.Timber

/**
 * Starts the auth library at app start, with VkJalsaVelConfig as its silent-token exchanger, so
 * a fast login's silent token is handed over to Flutter. The app id, the client secret and the
 * legal links come from the app's settings (strings_app.xml); the sign-in screens show the app's
 * icon and name; the phone-verification library is not used. The login is an exchange login
 * (useNewFlow): the token goes to Flutter, whose side exchanges it, so the library's result is only
 * VkJalsaVelConfig's placeholder and the library stores no session and loads no profile for it.
 */
class VKConnectManager(private val connectHelper: VkConnectHelper) {

    fun initialize(app: Application) {
        // The kit fills ServiceLocator (whose API config holds the app id the default API config
        // reads) and SuperappApiCore, which VkClientAuthLibConfig.build and VkClientAuthLib.init use.
        connectHelper.init(app)
        val builder = VkClientAuthLibConfig.Builder(app)
        builder.authModelData = VkClientAuthLibConfig.AuthModelData(
            app.getString(R.string.vk_client_secret), LibverifyInfo(com.vk.auth.main.VkClientLibverifyInfo.disabled, ""), useNewFlow = true)
        val icon = app.applicationInfo.loadIcon(app.packageManager)
        builder.authUiManager = AuthHeaderProvider(VkClientUiInfo(icon, icon, app.getString(R.string.app_name)), true)
        builder.legalInfo = VkClientLegalInfo(
            app.getString(R.string.vk_terms_link), app.getString(R.string.vk_privacy_link), null)
        builder.legalInfo?.clientSupportServiceLink = app.getString(R.string.vk_support_link)
        builder.silentTokenExchanger = VkJalsaVelConfig(connectHelper)
        VkClientAuthLib.init(builder.build())
        Timber.d("VKConnect initialized")
    }
}
