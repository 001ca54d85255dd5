package com.vk.superapp.api.exceptions;

/**
 * The silent token was taken only partly: the user must still type the password (the fast-login
 * error consumer opens the password screen for it; the silent login screen counts it as fatal).
 * Written here from its callers; they read no member of it.
 */
public final class AuthExceptions$PartialTokenException extends Exception {

    public AuthExceptions$PartialTokenException(String message) {
        super(message);
    }
}
