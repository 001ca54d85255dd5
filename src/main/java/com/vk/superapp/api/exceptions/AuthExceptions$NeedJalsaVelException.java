/*
 * Exception carrying a silent token, its silentTokenUuid and an int code; both strings must be
 * non-null at construction, and all three values are returned by their getters unchanged.
 */
package com.vk.superapp.api.exceptions;

import kotlin.jvm.internal.Intrinsics;

public final class AuthExceptions$NeedJalsaVelException extends Exception {

    private final int code;
    private final String silentToken;
    private final String silentTokenUuid;

    /**
     * code comes last here, whereas InstallConfirmationRequiredException takes it between the
     * token strings and login.
     */
    public AuthExceptions$NeedJalsaVelException(String silentToken, String silentTokenUuid, int code) {
        super();
        Intrinsics.checkNotNullParameter(silentToken, "silentToken");
        Intrinsics.checkNotNullParameter(silentTokenUuid, "silentTokenUuid");
        this.silentToken = silentToken;
        this.silentTokenUuid = silentTokenUuid;
        this.code = code;
    }

    public final String getSilentToken() {
        return silentToken;
    }

    public final int getCode() {
        return code;
    }

    public final String getSilentTokenUuid() {
        return silentTokenUuid;
    }
}
