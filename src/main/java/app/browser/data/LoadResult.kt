package app.browser.data

import com.vk.auth.api.models.AuthResult

/**
 * What a browser screen hands to its closer when it closes: a flag result, or a finished sign-in.
 */
sealed class LoadResult {

    /** Closing with a yes/no outcome; success true asks the auth screen to reopen. */
    class FlagResult(@JvmField val success: Boolean) : LoadResult()

    /** Closing after the page finished a sign-in with authResult. */
    class AuthSuccess(@JvmField val authResult: AuthResult) : LoadResult()
}
