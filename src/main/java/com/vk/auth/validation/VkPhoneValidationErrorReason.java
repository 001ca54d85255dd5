package com.vk.auth.validation;

/**
 * Why a phone validation failed, as reported to the auth callbacks.
 */
public enum VkPhoneValidationErrorReason {
    API
}
