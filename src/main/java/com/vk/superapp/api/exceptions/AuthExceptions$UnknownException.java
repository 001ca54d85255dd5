package com.vk.superapp.api.exceptions;

/**
 * Auth failure of no known kind; it carries the original failure as its cause.
 */
public final class AuthExceptions$UnknownException extends Exception {

    public AuthExceptions$UnknownException(Throwable cause) {
        super(cause);
    }
}
