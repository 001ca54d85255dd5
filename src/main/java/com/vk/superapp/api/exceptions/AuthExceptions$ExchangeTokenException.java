/*
 * Concrete DetailedAuthException that adds no fields; it carries only the non-null AuthAnswer,
 * which handlers read through getAuthAnswer.
 */
package com.vk.superapp.api.exceptions;

import app.sdk.superapp.core.http.response.AuthAnswer;

import kotlin.jvm.internal.Intrinsics;

public final class AuthExceptions$ExchangeTokenException extends AuthExceptions$DetailedAuthException {

    public AuthExceptions$ExchangeTokenException(AuthAnswer authAnswer) {
        super(authAnswer);
        Intrinsics.checkNotNullParameter(authAnswer, "authAnswer");
    }
}
