package com.vk.superapp.browser.internal.ui.identity

import android.content.SharedPreferences
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.identity.WebIdentityCard
import com.vk.superapp.api.dto.identity.WebIdentityCardData

/**
 * One identity card request of a mini app: the types the page asks for (a_4: "phone", "email",
 * "address"), the user's card data (b_3) and the app (c). The card chosen for each type is kept in
 * the preferences per app and type; with none chosen (or the chosen one gone) the type's first card
 * stands.
 */
class WebIdentityContext(
    @JvmField val a_4: List<String>,
    @JvmField var b_3: WebIdentityCardData,
    @JvmField val c: WebApiApplication
) {

    /** The card of the type that goes to the app, null when the user has none of that type. */
    fun c(preferences: SharedPreferences, type: String): WebIdentityCard? {
        val chosen = preferences.getInt(key(type), 0)
        return b_3.findCardById(type, chosen) ?: b_3.getCardsByType(type).firstOrNull()
    }

    /** The user picks the card of the type. */
    fun choose(preferences: SharedPreferences, type: String, cardId: Int) {
        preferences.edit().putInt(key(type), cardId).apply()
    }

    /** Each asked type has a card to choose from (the header asks to choose, else tells what the app asks for). */
    fun d(): Boolean = a_4.all { b_3.getCardsByType(it).isNotEmpty() }

    private fun key(type: String) = "identity_${c.id}_$type"
}
