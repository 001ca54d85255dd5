package com.vk.auth.enterphone;

import com.vk.auth.VkValidatePhoneRouterInfo;
import com.vk.superapp.api.states.VkAuthState;

/**
 * Why the phone screen was opened: to sign up, or to sign in when the server asked for a phone
 * (with the auth state to continue), or to validate a phone that a sign-in asked for.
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

    public static final class Validate extends EnterPhonePresenterInfo {
        public final VkValidatePhoneRouterInfo validateInfo;

        public Validate(VkValidatePhoneRouterInfo validateInfo) {
            this.validateInfo = validateInfo;
        }
    }
}
