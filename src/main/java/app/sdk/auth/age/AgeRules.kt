package app.sdk.auth.age

/**
 * Process-wide age settings of sign-up: whether the age rules are switched on, and the cached
 * list of country codes (read once from the countries_min_age_16.txt asset) whose minimum age is
 * 16.
 */
object AgeRules {

    /** Switched off by the auth library's init for this app. */
    @JvmField
    @Volatile
    var isEnabled: Boolean = true

    /** Null until the asset list is read successfully. */
    @JvmField
    @Volatile
    var minAge16Countries: List<String>? = null
}
