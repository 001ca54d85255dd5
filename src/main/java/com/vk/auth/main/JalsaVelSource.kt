package com.vk.auth.main

/**
 * Where a silent-token sign-in came from. It is carried in [VkAuthMetaInfo.authSource], chooses
 * the registration funnel event of the token exchange and is handed to the app's token exchanger.
 */
enum class JalsaVelSource {
    /** Started by the library itself; the fallback when the meta info names no source. */
    INTERNAL,

    /** Login and password entered on the login screens. */
    BY_LOGIN,

    /** An account picked on the fast-login sheet. */
    FAST_LOGIN,

    /** The consent button of the silent-login view. */
    SILENT_LOGIN,

    /** A sign-up that ended with a silent token (the funnels' registration events). */
    REGISTRATION,

    /** A sign-in through an OAuth service. */
    BY_OAUTH
}
