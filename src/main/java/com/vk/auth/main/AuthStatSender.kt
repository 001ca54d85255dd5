package com.vk.auth.main

/**
 * Statistics of the auth screens: screen results, errors and element clicks. The auth config
 * supplies the sender; each event has an empty default, so a sender overrides only the events it
 * records.
 */
interface AuthStatSender {

    fun onScreenSuccess(screen: Screen) {}

    fun onScreenError(screen: Screen, throwable: Throwable) {}

    /**
     * An error not tied to one screen.
     */
    fun onError(throwable: Throwable) {}

    fun onElementClick(screen: Screen, status: Status, element: Element) {}

    enum class Screen {
        UNKNOWN,
        CHOOSE_METHOD,
        LOGIN_PASSWORD,
        PHONE,
        NAME,
        BIRTHDAY,
        EXISTING_PROFILE
    }

    /**
     * The state of the screen when an element was clicked.
     */
    enum class Status {
        DEFAULT,
        LOGIN
    }

    enum class Element {
        LOGIN_BUTTON,
        SIGN_UP_BUTTON,
        FORGOT_PASSWORD_BUTTON,
        FACEBOOK_LOGIN_BUTTON
    }
}
