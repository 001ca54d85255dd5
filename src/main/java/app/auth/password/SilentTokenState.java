package app.auth.password;

import app.sdk.api.dto.auth.tokens.AuthExtendedSilentToken;

/**
 * Holds an AuthExtendedSilentToken instead of a plain token string.
 */
public final class SilentTokenState extends ExtendToken {
    public final AuthExtendedSilentToken silentToken;

    public SilentTokenState(AuthExtendedSilentToken authExtendedSilentToken) {
        super(null);
        this.silentToken = authExtendedSilentToken;
    }
}
