package app.auth.password;

import app.vkauth.model.ExtendedSilentToken;

/**
 * Holds an ExtendedSilentToken instead of a plain token string.
 */
public final class SilentTokenState extends ExtendToken {
    public final ExtendedSilentToken silentToken;

    public SilentTokenState(ExtendedSilentToken authExtendedSilentToken) {
        super(null);
        this.silentToken = authExtendedSilentToken;
    }
}
