// Stand-in for the external sign-in module's result type (the module is not in the repo and not
// served): what VkExternalOauthManager.onActivityResult hands back. This build starts no external
// sign-in, so its manager only ever answers Invalid (the result was not its).
package com.vk.auth.oauth.vk

import com.vk.dto.common.id.UserId

sealed class VkExternalOauthResult {
    class Success(
        val userId: UserId,
        val uuid: String,
        val token: String,
        val expireTime: Long,
        val phone: String?,
        val firstName: String,
        val lastName: String,
        val avatar: String?
    ) : VkExternalOauthResult()

    object Fail : VkExternalOauthResult()

    object Invalid : VkExternalOauthResult()
}
