package com.vk.api.sdk.exceptions;

/**
 * The server answered, but not in the form the call expects.
 */
public class VKApiIllegalResponseException extends VKApiException {
    public VKApiIllegalResponseException(Throwable cause) {
        super("Illegal response: " + cause.getMessage(), cause);
    }
}
