package app.sdk.api.core.auth

import com.vk.api.sdk.VK
import com.vk.dto.common.id.UserId

/**
 * The signed-in user's API session: access token, request-signing secret (may be null) and user
 * id. It is read from the session that [VK] keeps, so VK.setConfig must have run first.
 */
data class JalsaVelSession(
    @JvmField val accessToken: String,
    @JvmField val secret: String?,
    @JvmField val userId: UserId
) {

    companion object {
        /**
         * The current session, or null when no token is held (never signed in, or logged out).
         */
        @JvmStatic
        fun restore(): JalsaVelSession? {
            val credentials = VK.getApiManager().credentials()
            val accessToken = credentials.accessToken
            if (accessToken.isNullOrEmpty()) {
                return null
            }
            return JalsaVelSession(accessToken, credentials.secret, VK.getUserId())
        }
    }
}
