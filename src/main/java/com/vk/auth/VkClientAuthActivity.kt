package com.vk.auth

/**
 * The app's auth host activity: the auth library's config names it as the activity that shows
 * the auth screens (login/password, phone and email validation).
 */
open class VkClientAuthActivity : DefaultAuthActivity() {

    /**
     * Host of sign-in with an outside service; OAuthLauncher starts it with the service data in
     * the "oauthData" extra.
     */
    class OauthActivity : DefaultAuthActivity()
}
