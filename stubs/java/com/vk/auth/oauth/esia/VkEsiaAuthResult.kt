// Stand-in for the ESIA sign-in module's result type (the module is not in the repo and not
// served): what VkEsiaOauthManager.onActivityResult hands back. This build starts no ESIA
// sign-in, so its manager only ever answers Invalid (the result was not its).
package com.vk.auth.oauth.esia

sealed class VkEsiaAuthResult {
    class Success(val authCode: String) : VkEsiaAuthResult()

    object Fail : VkEsiaAuthResult()

    object Invalid : VkEsiaAuthResult()
}
