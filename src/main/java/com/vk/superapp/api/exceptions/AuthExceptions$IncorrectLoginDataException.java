/*
 * Concrete StatedAuthException that adds no fields; it carries a VkAuthState and an AuthAnswer,
 * both required non-null.
 */
package com.vk.superapp.api.exceptions;

import com.vk.superapp.api.states.VkAuthState;

import app.sdk.superapp.core.http.response.AuthAnswer;

import kotlin.jvm.internal.Intrinsics;

public final class AuthExceptions$IncorrectLoginDataException extends AuthExceptions$StatedAuthException {
    public AuthExceptions$IncorrectLoginDataException(VkAuthState vkAuthState, AuthAnswer authAnswer) {
        // This constructor takes the state first, but the superclass takes the answer first, so
        // the arguments are swapped here.
        super(authAnswer, vkAuthState);
        Intrinsics.checkNotNullParameter(vkAuthState, "authState");
        Intrinsics.checkNotNullParameter(authAnswer, "authAnswer");
    }
}
