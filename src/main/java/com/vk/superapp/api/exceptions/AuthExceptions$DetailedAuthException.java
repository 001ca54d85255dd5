/*
 * Abstract base for exceptions that carry a non-null AuthAnswer; subclasses hand it to this
 * constructor, which checks it before storing, and handlers read it through getAuthAnswer.
 */
package com.vk.superapp.api.exceptions;

import app.sdk.superapp.core.http.response.AuthAnswer;

import kotlin.jvm.internal.Intrinsics;

public abstract class AuthExceptions$DetailedAuthException extends Exception {
    private final AuthAnswer authAnswer;

    public AuthExceptions$DetailedAuthException(AuthAnswer authAnswer) {
        super();
        Intrinsics.checkNotNullParameter(authAnswer, "authAnswer");

        this.authAnswer = authAnswer;
    }

    public final AuthAnswer getAuthAnswer() {
        return authAnswer;
    }
}
