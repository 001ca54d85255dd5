package com.vk.auth.oauth

/**
 * Why sign-in with an outside service was started.
 */
enum class VkOAuthGoal {
    /** Sign in to the app with the service's account. */
    AUTH
}
