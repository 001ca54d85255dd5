/*
 * Exception that stores a non-null sid string and sets no message or cause.
 */
package com.vk.superapp.api.exceptions;

import kotlin.jvm.internal.Intrinsics;

public final class AuthExceptions$PasswordValidationRequiredException extends Exception {
    private final String sid;

    public AuthExceptions$PasswordValidationRequiredException(String sid) {
        super();
        Intrinsics.checkNotNullParameter(sid, "sid");
        this.sid = sid;
    }
}
