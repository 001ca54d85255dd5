package com.vk.auth.external

/**
 * How an account picked on the fast-login screen signs in. With NONE the library signs in itself
 * by exchanging the account's silent token; any other method hands the account to checkout's
 * external flow and adds the external service info to the login confirmation screen.
 */
enum class VkExternalServiceAuthMethod {
    NONE,

    /** Sign-in is completed by the external service's own flow. */
    EXTERNAL
}
