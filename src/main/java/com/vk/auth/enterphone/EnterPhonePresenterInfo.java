package com.vk.auth.enterphone;

import com.vk.superapp.api.states.VkAuthState;

/**
 * Why the phone screen was opened: to sign up, or to sign in when the server asked for a phone
 * (with the auth state to continue).
 */
public abstract class EnterPhonePresenterInfo {

    private EnterPhonePresenterInfo() {
    }

    public static final class SignUp extends EnterPhonePresenterInfo {
    }

    public static final class Auth extends EnterPhonePresenterInfo {
        public final VkAuthState authState;

        public Auth(VkAuthState authState) {
            this.authState = authState;
        }
    }
}
