/*
 * Holds the client id and redirect URL needed to start an OAuth flow, and builds that pair for a
 * given service. forService chooses the source by the service enum's ordinal. It reads from
 * per-service managers or from a shared config chain, and throws for any other ordinal. equals,
 * hashCode and toString all use both fields, so two instances with equal strings behave as the
 * same value.
 */
package app.auth.oauth;

import android.content.Context;

import com.vk.auth.oauth.VkOAuthService;
import com.vk.auth.oauth.esia.VkEsiaOauthManager;
import com.vk.auth.oauth.sber.VkSberOauthManager;
import com.vk.oauth.ok.VkOkOauthManager;

import kotlin.jvm.internal.Intrinsics;

public final class OAuthParams {
    public final String clientId;
    public final String redirectUrl;

    public OAuthParams(String clientId, String redirectUrl) {
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(redirectUrl, "redirectUrl");
        this.clientId = clientId;
        this.redirectUrl = redirectUrl;
    }

    /**
     * Returns a new instance on each call; nothing is cached, so values reflect the managers'
     * answers for this context at call time.
     */
    public static final OAuthParams forService(Context context, VkOAuthService vkOAuthService) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(vkOAuthService, "service");
        OAuthParams oAuthParams;
        int ordinal = vkOAuthService.ordinal();
        // The branch depends on ordinal positions rather than constant names, so reordering
        // VkOAuthService constants changes which source a service gets.
        if (ordinal == 0) {
            oAuthParams = new OAuthParams(VkSberOauthManager.INSTANCE.getSberClientId(context),
                    VkSberOauthManager.INSTANCE.getSberRedirectUrl(context));
        } else if (ordinal == 1) {
            // The same call chain runs twice, once per field; a null result fails the check with
            // that message instead of being stored.
            String clientId = u.a.a.a.e.a().b().getClientId();
            Intrinsics.checkNotNullExpressionValue(clientId, "getInstance().oAuthParams.clientId");
            String redirectUrl = u.a.a.a.e.a().b().getRedirectUrl();
            Intrinsics.checkNotNullExpressionValue(redirectUrl, "getInstance().oAuthParams.redirectUrl");
            oAuthParams = new OAuthParams(clientId, redirectUrl);
        } else if (ordinal == 4) {
            oAuthParams = new OAuthParams(VkOkOauthManager.INSTANCE.getAppId(context),
                    VkOkOauthManager.INSTANCE.getOkRedirectUri());
        } else if (ordinal == 6) {
            oAuthParams = new OAuthParams(VkEsiaOauthManager.INSTANCE.getEsiaClientId(context),
                    VkEsiaOauthManager.INSTANCE.getEsiaRedirectUrl(context));
        } else {
            // Ordinals 2, 3 and 5, and any above 6, land here; for example a service with ordinal
            // 3 throws IllegalStateException naming that service.
            throw new IllegalStateException("Unsupported service " + vkOAuthService);
        }
        return oAuthParams;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OAuthParams)) {
            return false;
        }
        OAuthParams oAuthParams = (OAuthParams) obj;
        // Intrinsics.areEqual tolerates nulls, although the constructor already rejects null for
        // both fields.
        if (!Intrinsics.areEqual(this.clientId, oAuthParams.clientId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.redirectUrl, oAuthParams.redirectUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines as clientId hash times 31 plus redirectUrl hash, with int overflow wrapping;
        // for example clientId "a" (97) and redirectUrl "b" (98) give 97 * 31 + 98 = 3105.
        int clientIdHash = this.clientId.hashCode() * 31;
        return this.redirectUrl.hashCode() + clientIdHash;
    }

    @Override
    public String toString() {
        return "OAuthParams(clientId=" + this.clientId + ", redirectUrl=" + this.redirectUrl + ")";
    }
}
