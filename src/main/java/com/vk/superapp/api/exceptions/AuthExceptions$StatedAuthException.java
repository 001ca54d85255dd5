/*
 * Abstract layer above DetailedAuthException that adds a required VkAuthState to the required
 * AuthAnswer. Subclasses pass both values through this constructor, and handlers read them back
 * through getAuthState and getAuthAnswer.
 */
package com.vk.superapp.api.exceptions;

import com.vk.superapp.api.states.VkAuthState;

import app.sdk.superapp.core.http.response.AuthAnswer;

import kotlin.jvm.internal.Intrinsics;

public abstract class AuthExceptions$StatedAuthException extends AuthExceptions$DetailedAuthException {
    private final VkAuthState authState;

    public AuthExceptions$StatedAuthException(AuthAnswer authAnswer, VkAuthState vkAuthState) {
        // super must run first, so the parent checks and stores the AuthAnswer before the state is
        // checked below.
        super(authAnswer);
        Intrinsics.checkNotNullParameter(authAnswer, "authAnswer");
        Intrinsics.checkNotNullParameter(vkAuthState, "authState");

        this.authState = vkAuthState;
    }

    public final VkAuthState getAuthState() {
        return authState;
    }
}
