package app.sdk.auth.main

import android.content.Context
import android.content.SharedPreferences
import app.account.anonymous.ProfileShortInfo
import app.core.auth.silent.SilentAuthPreferences

/**
 * The [UserInfoHolder] the auth library uses: keeps the profile in memory for the process, so it
 * is empty again after a restart until the profile is saved anew. Its [preferences] keep the auth
 * library's flags across restarts.
 */
class DefaultUserInfoHolder(private val context: Context) : UserInfoHolder, SilentAuthPreferences {

    @Volatile
    private var userInfo: ProfileShortInfo? = null

    /** Opened on first use, under the application context. */
    override val preferences: SharedPreferences by lazy {
        context.applicationContext.getSharedPreferences("silent_auth_prefs", Context.MODE_PRIVATE)
    }

    override fun saveUserInfo(info: ProfileShortInfo?) {
        userInfo = info
    }

    override fun loadUserInfo(): ProfileShortInfo? = userInfo
}
