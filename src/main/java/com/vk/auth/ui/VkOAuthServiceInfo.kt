package com.vk.auth.ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.my.mygamesapp.R
import com.vk.auth.oauth.VkOAuthService
import com.vk.jalsavel.JalsaVelInfo

/**
 * Display side of an external sign-in service: the service it stands for and the alias under
 * which clicks on it are reported to analytics.
 */
enum class VkOAuthServiceInfo(val oAuthService: VkOAuthService, val alias: String) {
    SBER(VkOAuthService.SBER, "sber"),
    MAILRU(VkOAuthService.MAILRU, "mailru"),
    FB(VkOAuthService.FB, "fb"),
    GOOGLE(VkOAuthService.GOOGLE, "google"),
    OK(VkOAuthService.OK, "ok"),
    ESIA(VkOAuthService.ESIA, "esia");

    /** The ring color of an account that signs in with this service; 0 for the default ring. */
    val borderColorRes: Int get() = if (this == SBER) R.color.vk_sber_icon_color else 0

    /** The badge drawn on an account that signs in with this service; null for the default one. */
    val iconRes: Int? get() = if (this == SBER) R.drawable.vk_ic_logo_vkid_composite else null

    /** The icon of this service's sign-in button (VkOAuthContainerView); a placeholder circle in its colour. */
    fun c(context: Context): Drawable? = ContextCompat.getDrawable(context, when (this) {
        SBER -> R.drawable.vk_oauth_service_sber
        MAILRU -> R.drawable.vk_oauth_service_mailru
        FB -> R.drawable.vk_oauth_service_fb
        GOOGLE -> R.drawable.vk_oauth_service_google
        OK -> R.drawable.vk_oauth_service_ok
        ESIA -> R.drawable.vk_oauth_service_esia
    })

    /** The name on this service's sign-in button (VkOAuthContainerView). */
    fun d(context: Context): String = context.getString(when (this) {
        SBER -> R.string.vk_oauth_service_sber
        MAILRU -> R.string.vk_oauth_service_mailru
        FB -> R.string.vk_oauth_service_fb
        GOOGLE -> R.string.vk_oauth_service_google
        OK -> R.string.vk_oauth_service_ok
        ESIA -> R.string.vk_oauth_service_esia
    })

    companion object {
        /** Null for a service that has no display info. */
        @JvmStatic
        fun fromService(service: VkOAuthService): VkOAuthServiceInfo? = values().firstOrNull { it.oAuthService == service }

        /** The service named by the account's "key_service" extra, matched case-insensitively. */
        @JvmStatic
        fun fromJalsaVelInfo(info: JalsaVelInfo): VkOAuthServiceInfo? {
            val serviceName = info.extras?.getString("key_service") ?: return null
            return values().firstOrNull { it.oAuthService.name.equals(serviceName, ignoreCase = true) }
        }
    }
}
