package com.vk.auth.screendata

import com.vk.auth.main.VkAuthMetaInfo

/**
 * Data of the screen that asks for an e-mail when the server requires one to finish sign-up:
 * the token of the sign-up session, the mail domains offered, the suggested domain and user name,
 * how the ads-consent choice is shown, and the meta info of the auth in progress.
 */
class VkEmailRequiredData(
    @JvmField val accessToken: String,
    @JvmField val domains: List<String>,
    @JvmField val domain: String,
    @JvmField val username: String,
    @JvmField val adsAcceptance: AdsAcceptance,
    @JvmField val authMetaInfo: VkAuthMetaInfo
) {

    /** State of the ads-consent checkbox: preset to accepted or not, or not shown at all. */
    enum class AdsAcceptance {
        ACCEPTED,
        NOT_ACCEPTED,
        HIDE
    }
}
