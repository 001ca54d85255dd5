package com.vk.auth.ui

import com.vk.auth.oauth.VkOAuthService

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

    companion object {
        /** Null for a service that has no display info. */
        @JvmStatic
        fun fromService(service: VkOAuthService): VkOAuthServiceInfo? = values().firstOrNull { it.oAuthService == service }
    }
}
