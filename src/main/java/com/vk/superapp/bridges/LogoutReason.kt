package com.vk.superapp.bridges

/**
 * Why the session ends. With these reasons the token is already unusable, so the session is
 * only cleared locally and no logout request goes to the server.
 */
enum class LogoutReason {
    /** The access token expired. */
    AT_EXPIRED,

    /** The account was deactivated. */
    USER_DEACTIVATED,

    /** The account was banned. */
    USER_BANNED
}
