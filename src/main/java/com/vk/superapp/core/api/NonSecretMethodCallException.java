package com.vk.superapp.core.api;

import o.j.b.Intrinsics;

/**
 * Extends IllegalStateException, so handlers catching that type also catch this one.
 */
public final class NonSecretMethodCallException extends IllegalStateException {
    public NonSecretMethodCallException(String message) {
        super(message);
        Intrinsics.e(message, "message");
    }
}
