package com.vk.auth.validation;

/**
 * A step of phone validation that the router opens.
 */
public abstract class VkValidateRouterInfo {

    /**
     * Enter the code sent by SMS for the validation sid to the phone shown by phoneMask.
     */
    public static final class EnterSmsCode extends VkValidateRouterInfo {
        public final String sid;
        public final boolean isOptional;
        public final boolean isAuthFlow;
        public final String phoneMask;

        public EnterSmsCode(String sid, boolean isOptional, boolean isAuthFlow, String phoneMask) {
            this.sid = sid;
            this.isOptional = isOptional;
            this.isAuthFlow = isAuthFlow;
            this.phoneMask = phoneMask;
        }
    }
}
