/*
 * Persists account data in one private SharedPreferences file: the current user id, login,
 * language, known user ids, push token, per-user 2FA secrets and refresh tokens, and channel
 * names. Setters write through with apply(), and most of them remove the key on an empty or zero
 * value, so a later load sees the default again. The twoFaSecrets and refreshTokens getters first
 * move legacy single-user keys under the current userId, then return every per-user entry as
 * "uid:value" lines. That move needs userId to be set before those getters are read.
 */
package app.bridge

import android.content.Context
import androidx.core.content.edit
import timber.log.Timber

class AccountStorage(context: Context) {
    val prefs = context.applicationContext.getSharedPreferences("my_games_storage", Context.MODE_PRIVATE)

    fun hasTwoFaSecrets(uid: Int): Boolean = prefs.contains("twoFASecrets_$uid")

    /**
     * Read from prefs once at construction; afterwards the setter keeps this field and the stored
     * key in step, and 0 removes the key so the next load returns the default 0.
     */
    var userId: Long = prefs.getLong("userId", 0)
        set(value) {
            field = value
            prefs.edit {
                if (value == 0L) {
                    remove("userId")
                } else {
                    putLong("userId", value)
                }
                apply()
            }
        }

    /**
     * The non-null default makes the !! hold while the key is absent; an empty login removes the
     * key instead of storing "".
     */
    var login: String = prefs.getString("login", "")!!
        set(value) {
            field = value
            prefs.edit {
                if (value == "") {
                    remove("login")
                } else {
                    putString("login", value)
                }
                apply()
            }
        }

    /**
     * Unlike login, an empty language is stored as "" rather than removed.
     */
    var lang: String = prefs.getString("lang", "")!!
        set(value) {
            field = value
            prefs.edit {
                putString("lang", value)
                apply()
            }
        }

    /**
     * Stored as one comma-joined string, so "12,34" loads as [12, 34] and "" loads as an empty
     * list; toLong throws on any entry that is not a number.
     */
    var allUserIds: List<Long> = prefs.getString("allUserIds", "")!!.let { value ->
        if (value.isEmpty()) emptyList() else value.split(',').map { it.toLong() }
    }
        get() {
            // Backfill: an empty list with userId 42 is replaced by [42] through the setter, which
            // also writes "42" to prefs, so later reads find it stored.
            if (field.isEmpty()) {
                val current = userId
                if (current > 0) {
                    allUserIds = listOf(current)
                }
            }
            return field
        }
        set(value) {
            field = value
            prefs.edit {
                if (value.isEmpty()) {
                    remove("allUserIds")
                } else {
                    putString("allUserIds", value.joinToString(","))
                }
                apply()
            }
        }

    val twoFaSecrets: String
        get() {
            // Snapshot of all stored entries, used both to detect legacy keys and to list the
            // per-user ones.
            var sharedPrefs = prefs.all
            if (sharedPrefs.containsKey("totpSecretHexV2") ||
                sharedPrefs.containsKey("phoneSecretHex")
            ) {
                val totpSecretHex = sharedPrefs["totpSecretHexV2"] as String? ?: ""
                val phoneSecretHex = sharedPrefs["phoneSecretHex"] as String? ?: ""

                // The two legacy values are joined with a tab, the same format setTwoFaSecrets
                // writes. If userId is 0 the legacy keys are left in place, so the move is tried
                // again on the next read.
                if (totpSecretHex != "" || phoneSecretHex != "") {
                    val currentUserId = userId

                    if (currentUserId == 0L) {
                        Timber.e("2FA secrets migration failed. UserId=0")
                    } else {
                        prefs.edit {
                            putString("twoFASecrets_$currentUserId", "$totpSecretHex\t$phoneSecretHex")
                            remove("totpSecretHexV2")
                            remove("phoneSecretHex")
                            apply()
                        }
                        Timber.d("2FA migration for $currentUserId ${totpSecretHex.length} ${phoneSecretHex.length}")
                        // Re-reads the snapshot so the loop below sees the new per-user key and no
                        // longer sees the removed legacy keys.
                        sharedPrefs = prefs.all
                    }
                }
            }

            var result = ""

            for ((key, _value) in sharedPrefs) {
                if (key.startsWith("twoFASecrets_")) {
                    // Drops the 13 characters of "twoFASecrets_"; for example "twoFASecrets_42"
                    // holding "ab\tcd" adds "42:ab\tcd\n", and a non-numeric suffix is logged and
                    // skipped.
                    val uid = key.drop(13).toIntOrNull()
                    if (uid == null) {
                        Timber.e("uid is incorrect: $key")
                        continue
                    }
                    val value = _value as String
                    result += "$uid:$value\n"
                }
            }

            return result
        }

    /**
     * No backing field: each read goes to prefs, so the value written by TokenCompleteListener is
     * seen at once.
     */
    var pushToken: String
        get() = prefs.getString("pushToken", "")!!
        set(value) {
            prefs.edit {
                if (value == "") {
                    remove("pushToken")
                } else {
                    putString("pushToken", value)
                }
                apply()
            }
        }

    val refreshTokens: String
        get() {
            var sharedPrefs = prefs.all

            if (sharedPrefs.containsKey("refreshToken")) {
                val refreshToken = sharedPrefs["refreshToken"] as String

                if (refreshToken != "") {
                    val currentUserId = userId

                    // With userId 0 the legacy "refreshToken" key stays, and the move is retried
                    // on a later read.
                    if (currentUserId == 0L) {
                        Timber.e("refresh token migration failed. UserId=0")
                    } else {
                        prefs.edit {
                            putString("refreshTokenV3_$currentUserId", refreshToken)
                            remove("refreshToken")
                            apply()
                        }
                        sharedPrefs = prefs.all
                    }
                }
            }

            var result = ""

            for ((key, _value) in sharedPrefs) {
                if (key.startsWith("refreshTokenV3_")) {
                    // Drops the 15 characters of "refreshTokenV3_"; key "refreshTokenV3_7" with
                    // "tok" adds "7:tok\n".
                    val uid = key.drop(15).toIntOrNull()
                    if (uid == null) {
                        Timber.e("uid is incorrect: $key")
                        continue
                    }
                    val value = _value as String
                    result += "$uid:$value\n"
                }
            }

            return result
        }

    /**
     * Both values empty removes the user's entry, which makes hasTwoFaSecrets false for that uid;
     * otherwise they are stored tab-joined, the format the twoFaSecrets getter returns.
     */
    fun setTwoFaSecrets(uid: Int, totpSecretHex: String, phoneSecretHex: String) {
        if (totpSecretHex.isEmpty() && phoneSecretHex.isEmpty()) {
            prefs.edit {
                remove("twoFASecrets_$uid")
                apply()
            }
        } else {
            prefs.edit {
                putString("twoFASecrets_$uid", "$totpSecretHex\t$phoneSecretHex")
                apply()
            }
        }
    }

    /**
     * An empty token removes the user's key, so that uid drops out of refreshTokens.
     */
    fun setRefreshToken(uid: Int, token: String) {
        if (token == "") {
            prefs.edit {
                remove("refreshTokenV3_$uid")
                apply()
            }
        } else {
            prefs.edit {
                putString("refreshTokenV3_$uid", token)
                apply()
            }
        }
    }

    /**
     * Stored as given, even when empty.
     */
    fun setPushChannelName(value: String) {
        prefs.edit {
            putString("pushChannelName", value)
            apply()
        }
    }

    fun setSupportChannelName(value: String) {
        prefs.edit {
            putString("supportChannelName", value)
            apply()
        }
    }
}
