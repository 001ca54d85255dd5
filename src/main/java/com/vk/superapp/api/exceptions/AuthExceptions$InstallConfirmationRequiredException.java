/*
 * Exception bundling a silent token, its silentTokenUuid, an int code, a login, first and last
 * names, and three photo strings named 50, 100 and 200, each returned by its getter as given.
 * Every string except login is null-checked at construction.
 */
package com.vk.superapp.api.exceptions;

import kotlin.jvm.internal.Intrinsics;

public final class AuthExceptions$InstallConfirmationRequiredException extends Exception {
    private final int code;
    private final String firstName;
    private final String lastName;
    private final String login;
    private final String photo100;
    private final String photo200;
    private final String photo50;
    private final String silentToken;
    private final String silentTokenUuid;

    /**
     * code sits third, between the two token strings and login, and the constructor has many
     * adjacent String parameters, so a swapped argument still compiles.
     */
    public AuthExceptions$InstallConfirmationRequiredException(String silentToken, String silentTokenUuid, int code, String login, String firstName, String lastName, String photo50, String photo100, String photo200) {
        super();
        Intrinsics.checkNotNullParameter(silentToken, "silentToken");
        Intrinsics.checkNotNullParameter(silentTokenUuid, "silentTokenUuid");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(photo50, "photo50");
        Intrinsics.checkNotNullParameter(photo100, "photo100");
        Intrinsics.checkNotNullParameter(photo200, "photo200");
        this.silentToken = silentToken;
        this.silentTokenUuid = silentTokenUuid;
        this.code = code;
        // login is the one string without a null check, so getLogin may return null.
        this.login = login;
        this.firstName = firstName;
        this.lastName = lastName;
        this.photo50 = photo50;
        this.photo100 = photo100;
        this.photo200 = photo200;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final String getLastName() {
        return lastName;
    }

    public final String getLogin() {
        return login;
    }

    public final String getPhoto100() {
        return photo100;
    }

    public final String getPhoto200() {
        return photo200;
    }

    public final String getPhoto50() {
        return photo50;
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
