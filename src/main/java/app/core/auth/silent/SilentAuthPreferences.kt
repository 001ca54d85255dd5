package app.core.auth.silent

import android.content.SharedPreferences

/**
 * A store of the auth library whose flags (such as a finished account migration) are kept in
 * [preferences], so they outlive the process.
 */
interface SilentAuthPreferences {
    val preferences: SharedPreferences
}
