/*
 * Exception bundling a VkAuthState, a sid, a phone string, a byCall flag and an
 * AuthAnswer.ValidationType, each returned by its getter as given. It extends Exception directly
 * rather than StatedAuthException. As a result, it carries a state without an AuthAnswer, and a
 * handler that catches DetailedAuthException does not receive it.
 */
package com.vk.superapp.api.exceptions;

import com.vk.superapp.api.states.VkAuthState;

import app.sdk.superapp.core.http.response.AuthAnswer;

import kotlin.jvm.internal.Intrinsics;

public final class AuthExceptions$PhoneValidationRequiredException extends Exception {
    private final VkAuthState authState;
    private final boolean byCall;
    private final String phone;
    private final String sid;
    /**
     * Not null-checked in the constructor, so getValidationType may return null.
     */
    private final AuthAnswer.ValidationType validationType;

    public AuthExceptions$PhoneValidationRequiredException(VkAuthState vkAuthState, String sid, String phone, boolean byCall, AuthAnswer.ValidationType validationType) {
        super();
        Intrinsics.checkNotNullParameter(vkAuthState, "authState");
        Intrinsics.checkNotNullParameter(sid, "sid");
        Intrinsics.checkNotNullParameter(phone, "phone");

        this.authState = vkAuthState;
        this.sid = sid;
        this.phone = phone;
        this.byCall = byCall;
        this.validationType = validationType;
    }

    public final VkAuthState getAuthState() {
        return authState;
    }

    public final boolean getByCall() {
        return byCall;
    }

    public final AuthAnswer.ValidationType getValidationType() {
        return validationType;
    }

    public final String getPhone() {
        return phone;
    }

    public final String getSid() {
        return sid;
    }
}
