package com.vk.superapp.api.exceptions;

/**
 * A silent token could not be exchanged for an access token. silentTokenWasUsed tells whether the
 * token was spent by the attempt, so the caller knows if it may offer the same token again.
 */
public final class AuthExceptions$ExchangeSilentTokenException extends Exception {
    private final boolean silentTokenWasUsed;

    public AuthExceptions$ExchangeSilentTokenException(boolean silentTokenWasUsed, String message, Throwable cause) {
        super(message, cause);
        this.silentTokenWasUsed = silentTokenWasUsed;
    }

    public final boolean getSilentTokenWasUsed() {
        return silentTokenWasUsed;
    }
}
