package com.vk.api.sdk.exceptions;

/**
 * Failure of an API call: a malformed or missing answer, or a wrapped transport fault.
 */
public class VKApiException extends Exception {
    public VKApiException(String message) {
        super(message);
    }

    public VKApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
