package com.vk.auth.ui.fastlogin;

/**
 * Names the screen a fast-login state shows; each {@link VkFastLoginState} carries one of these.
 */
public interface VkFastLoginStateChangeListener {

    /** Which screen of the fast-login view a state stands for. */
    enum State {
        LOADING,
        LOADED_USERS,
        PROVIDED_USER,
        ENTER_LOGIN,
        ENTER_PHONE,
        NO_DATA
    }
}
