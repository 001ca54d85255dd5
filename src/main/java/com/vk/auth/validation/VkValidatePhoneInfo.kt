package com.vk.auth.validation

/**
 * The next step of phone validation, chosen from the status of the phone check (0 to 4); any other
 * status is Unknown.
 */
sealed class VkValidatePhoneInfo {

    /** Status 0: the account has no phone; one must be entered for the validation sid. */
    data class PhoneRequired(val sid: String, val isAuth: Boolean) : VkValidatePhoneInfo()

    /** Status 1: the phone shown by phoneMask is validated at once for the sid. */
    data class Instant(val phoneMask: String, val sid: String, val isAuth: Boolean) : VkValidatePhoneInfo()

    /**
     * Statuses 2 and 3: the user confirms the phone shown by phoneMask; isForced is set for
     * status 3 only.
     */
    data class ConfirmPhone(val phoneMask: String, val sid: String, val isForced: Boolean, val isAuth: Boolean) : VkValidatePhoneInfo()

    /** Status 4: no validation is needed. */
    data class Skip(val isAuth: Boolean = false) : VkValidatePhoneInfo()

    /** A status the app does not know. */
    object Unknown : VkValidatePhoneInfo()
}
