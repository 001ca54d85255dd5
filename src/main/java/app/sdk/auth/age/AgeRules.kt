package app.sdk.auth.age

import android.content.Context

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

    /**
     * The country codes whose minimum sign-up age is 16, one a line of the
     * countries_min_age_16.txt asset. The list is cached once read; an unreadable or empty asset
     * gives an empty list and is tried again on the next call.
     */
    @JvmStatic
    fun getAgeLimits(context: Context): List<String> {
        minAge16Countries?.let { return it }
        return try {
            val countries = context.assets.open("countries_min_age_16.txt").bufferedReader().use { it.readLines() }
            if (countries.isEmpty()) throw IllegalStateException("List should not be empty")
            minAge16Countries = countries
            countries
        } catch (e: Throwable) {
            emptyList()
        }
    }
}
