package app.sdk.auth.main

import app.account.anonymous.ProfileShortInfo

/**
 * The [UserInfoHolder] the auth library uses: keeps the profile in memory for the process, so it
 * is empty again after a restart until the profile is saved anew.
 */
class DefaultUserInfoHolder : UserInfoHolder {

    @Volatile
    private var userInfo: ProfileShortInfo? = null

    override fun saveUserInfo(info: ProfileShortInfo?) {
        userInfo = info
    }

    override fun loadUserInfo(): ProfileShortInfo? = userInfo
}
