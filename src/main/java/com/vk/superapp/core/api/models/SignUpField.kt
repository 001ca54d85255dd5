package com.vk.superapp.core.api.models

/**
 * A piece of profile data that sign-up collects. The name screen fills the name (as one full name
 * or as first and last name), the gender and the avatar. Enum constants are Serializable, which
 * is how the sign-up data parcels its field lists.
 */
enum class SignUpField {
    NAME,
    FIRST_LAST_NAME,
    GENDER,
    AVATAR;

    companion object {
        /** Required until the server names other fields: what the name screen collects. */
        @JvmField
        val DEFAULT_FIELDS: List<SignUpField> = listOf(NAME, FIRST_LAST_NAME, GENDER, AVATAR)
    }
}
