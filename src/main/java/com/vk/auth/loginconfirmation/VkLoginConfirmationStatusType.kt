package com.vk.auth.loginconfirmation

/**
 * Outcome of a login confirmation request, shown by LoginConfirmationView.showStatus and handed
 * back to the presenter when the user taps the status.
 */
enum class VkLoginConfirmationStatusType {
    /** The login was allowed. */
    SUCCESS_ALLOW,

    /** The login was denied. */
    SUCCESS_DENY,

    /** The request had already been answered. */
    ALREADY_CONFIRMED,
    ALREADY_ALLOWED,
    ALREADY_DENIED,

    /** Allowing or denying failed. */
    ERROR_ALLOW,
    ERROR_DENY,

    /** The request failed in a way that tells nothing about its state. */
    UNKNOWN_CONFIRMATION
}
