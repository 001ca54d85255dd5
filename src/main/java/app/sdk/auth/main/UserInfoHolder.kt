package app.sdk.auth.main

import app.account.anonymous.ProfileShortInfo

/**
 * Keeps the short profile of the signed-in user (name, phone, photo, email) for the auth library.
 */
interface UserInfoHolder {
    /** A null info clears what is kept, as on logout. */
    fun saveUserInfo(info: ProfileShortInfo?)

    fun loadUserInfo(): ProfileShortInfo?
}
