/*
 * An IllegalStateException carrying a required message; a null message is rejected once the
 * superclass constructor has run.
 */
package com.vk.superapp.core.api;

import kotlin.jvm.internal.Intrinsics;

public final class NonSecretMethodCallException extends IllegalStateException {
    public NonSecretMethodCallException(String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
