/*
 * Concrete StatedAuthException that adds no fields; it carries a VkAuthState and an AuthAnswer,
 * both required non-null.
 */
package com.vk.superapp.api.exceptions;

import com.vk.superapp.api.states.VkAuthState;

import app.sdk.superapp.core.http.response.AuthAnswer;

import kotlin.jvm.internal.Intrinsics;

public final class AuthExceptions$NeedValidationException extends AuthExceptions$StatedAuthException {
    public AuthExceptions$NeedValidationException(VkAuthState vkAuthState, AuthAnswer authAnswer) {
        // The state is the first constructor argument, but the superclass takes the answer first,
        // so the order is swapped here.
        super(authAnswer, vkAuthState);
        Intrinsics.checkNotNullParameter(vkAuthState, "authState");
        Intrinsics.checkNotNullParameter(authAnswer, "authAnswer");
    }
}
