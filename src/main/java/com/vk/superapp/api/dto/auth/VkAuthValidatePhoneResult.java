package com.vk.superapp.api.dto.auth;

/**
 * Answer to a request for a phone confirmation code: the sid the code belongs to, whether the
 * phone must be verified through libverify instead, how the code is delivered now and on resend,
 * how long to wait before a resend may be asked for, and the masked phone.
 */
public final class VkAuthValidatePhoneResult {

    /** How a code reaches the user. */
    public enum ValidationType {
        SMS,
        CALL_RESET,
        VOICE_CALL
    }

    public final String sid;
    public final boolean isVerificationRequired;
    public final ValidationType validationType;
    public final ValidationType validationResendType;
    /** Milliseconds before another code may be asked for. */
    public final long timeout;
    public final String phoneMask;

    public VkAuthValidatePhoneResult(String sid, boolean isVerificationRequired, ValidationType validationType,
                                     ValidationType validationResendType, long timeout, String phoneMask) {
        this.sid = sid;
        this.isVerificationRequired = isVerificationRequired;
        this.validationType = validationType;
        this.validationResendType = validationResendType;
        this.timeout = timeout;
        this.phoneMask = phoneMask;
        this.a = sid;
        this.b = isVerificationRequired;
    }

    /** a / b: sid and isVerificationRequired under the short names SignUpNavigationConsumer reads. */
    public final String a;
    public final boolean b;

    /** f: the other sid of a libverify sign-up (LibverifyScreenData.SignUp's otherSid); the answer names none. */
    public final String f = null;
}
