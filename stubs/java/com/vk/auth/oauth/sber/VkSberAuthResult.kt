// Stand-in for the Sber sign-in module's result type (the module is not in the repo and not
// served): what VkSberOauthManager.onActivityResult hands back. This build starts no Sber
// sign-in, so its manager only ever answers Invalid (the result was not its).
package com.vk.auth.oauth.sber

sealed class VkSberAuthResult {
    class Success(val authCode: String, val codeVerifier: String) : VkSberAuthResult()

    object Fail : VkSberAuthResult()

    object Invalid : VkSberAuthResult()
}
