package app.vkauth.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * A silent token after it was extended with the account password, with the uuid it belongs to.
 * ExtendSilentTokenRequest returns it and SilentTokenState carries it to the waiting flow.
 */
public final class ExtendedSilentToken {

    public final String silentToken;
    public final String silentTokenUuid;

    public ExtendedSilentToken(String silentToken, String silentTokenUuid) {
        Intrinsics.checkNotNullParameter(silentToken, "silentToken");
        Intrinsics.checkNotNullParameter(silentTokenUuid, "silentTokenUuid");
        this.silentToken = silentToken;
        this.silentTokenUuid = silentTokenUuid;
    }
}
