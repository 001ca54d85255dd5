/*
 * Holds the parameters of an OAuth-style token request. Companion.create fills in defaults for the
 * arguments whose bit is set in a mask, checks the required strings for null, then calls the
 * constructor. Most fields are final and set once by the constructor. sourceUrl and groupIds are
 * mutable and start as null, and skipConsent is always false.
 */
package app.superapp.auth.params;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AuthParams {
    /**
     * The shared Companion through which create is reached.
     */
    public static final Companion companion = new Companion(null);

    public final String accessToken;

    public final String clientSecret;

    public final String display;

    public final Long expiresIn;

    public final boolean forceOAuth;

    public final String redirectUrl;

    public final String responseType;

    public final boolean revoke;

    public final String scope;

    public final String state;

    public final Long appId;

    // Set by the page's auth request (AuthParamsCreate.kt, create(clientId = ...)); sent only when set.
    public String sourceUrl = null;

    public Long groupIds = null;

    /**
     * Final and initialised to false, so no instance can have it true.
     */
    public final boolean skipConsent = false;

    /**
     * Copies the eleven request values. The trailing String and marker arguments are ignored, so
     * sourceUrl and groupIds stay null.
     */
    public AuthParams(String accessToken, String clientSecret, Long expiresIn, String scope, String redirectUrl,
            String state, String display, String responseType, Long appId, boolean revoke, boolean forceOAuth,
            String unused, DefaultConstructorMarker marker) {
        this.accessToken = accessToken;
        this.clientSecret = clientSecret;
        this.expiresIn = expiresIn;
        this.scope = scope;
        this.redirectUrl = redirectUrl;
        this.state = state;
        this.display = display;
        this.responseType = responseType;
        this.appId = appId;
        this.revoke = revoke;
        this.forceOAuth = forceOAuth;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        // Bits set in mask select the default value of the matching argument
        public static AuthParams create(Companion companion, String accessToken, String clientSecret, long expiresIn,
                String scope, String redirectUrl, String state, String display, String responseType, Long appId,
                boolean revoke, boolean forceOAuth, int mask) {
            String resolvedRedirectUrl;
            // Bit 0x10 replaces the redirectUrl argument with the fixed default redirect URL.
            if ((mask & 0x10) != 0) {
                resolvedRedirectUrl = "https://oauth.vk.com/blank.html";
            } else {
                resolvedRedirectUrl = redirectUrl;
            }
            String resolvedDisplay;
            // The display and responseType arguments each take the fixed default
            // when its bit is set, and the given value otherwise.
            if ((mask & 0x40) != 0) {
                resolvedDisplay = "android";
            } else {
                resolvedDisplay = display;
            }
            String resolvedResponseType;
            if ((mask & 0x80) != 0) {
                resolvedResponseType = "token";
            } else {
                resolvedResponseType = responseType;
            }
            // Bits 0x100, 0x200 and 0x400 reset appId to null and revoke and forceOAuth to false.
            // For example, mask 0x50 (0x10 plus 0x40) swaps in the default redirect URL and
            // display "android" and keeps every other argument.
            Long resolvedAppId = (mask & 0x100) != 0 ? null : appId;
            boolean resolvedRevoke = (mask & 0x200) != 0 ? false : revoke;
            boolean resolvedForceOAuth = (mask & 0x400) != 0 ? false : forceOAuth;
            // The null checks run after the defaults are applied. A null display therefore passes
            // when bit 0x40 is set but throws otherwise. accessToken and scope have no default and
            // must always be non-null, while clientSecret and state may be null.
            Intrinsics.checkNotNullParameter(accessToken, "accessToken");
            Intrinsics.checkNotNullParameter(scope, "scope");
            Intrinsics.checkNotNullParameter(resolvedRedirectUrl, "redirectUrl");
            Intrinsics.checkNotNullParameter(resolvedDisplay, "display");
            Intrinsics.checkNotNullParameter(resolvedResponseType, "responseType");
            // expiresIn is boxed into a Long here, so the stored value is never null when built
            // through create.
            return new AuthParams(accessToken, clientSecret, expiresIn, scope, resolvedRedirectUrl, state,
                    resolvedDisplay, resolvedResponseType, resolvedAppId, resolvedRevoke, resolvedForceOAuth, null, null);
        }
    }
}
