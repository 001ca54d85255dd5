package com.vk.auth.ui.fastlogin;

/**
 * Options of the fast-login screen shared by its sheet and presenter.
 */
public interface VkFastLoginContract {

    /** What the sheet's toolbar shows: the service logo, or nothing. */
    enum ToolbarMode {
        VKC_LOGO,
        NO_LOGO
    }
}
