package com.vk.auth.oauth;

import com.vk.auth.base.BaseAuthPresenter;
import com.vk.auth.main.AuthStatSender;
import com.vk.superapp.api.states.VkAuthState;

import app.auth.ui.AuthView;

/**
 * Presenter of sign-in with an outside service, run by the OAuth host activity through
 * VkOauthActivityDelegate (its view). Each service's strategy (the OAuth handlers in
 * com.vk.auth.oauth.strategy and app.auth.oauth2) hands its result to the presenter through one of
 * the nested callback types; a service error text is shown by showServiceError. The running
 * requests are counted in loadingCount (the counter consumers of app.auth.oauth).
 */
public class VkOAuthServicePresenter extends BaseAuthPresenter<AuthView> {

    /** The service this sign-in runs with. */
    public final VkOAuthService service;

    public VkOAuthServicePresenter(VkOAuthService service) {
        this.service = service;
    }

    @Override
    public AuthStatSender.Screen getScreen() {
        return AuthStatSender.Screen.UNKNOWN;
    }

    /**
     * Shows a service error text on the view, which ends the sign-in once it is dismissed; without
     * a view it is dropped.
     */
    public final void showServiceError(String message) {
        AuthView view = this.view;
        if (view != null) {
            view.showSubtitle(message);
        }
    }

    /**
     * A service's auth code: signs in with it through the auth library's token request (an OAuth
     * authorization_code grant naming the service; codeVerifier is sent when the service uses PKCE).
     */
    public void onAuthCode(String authCode, String codeVerifier) {
        VkAuthState state = new VkAuthState();
        state.getCredentials().put("grant_type", "authorization_code");
        state.getCredentials().put("code", authCode);
        state.getCredentials().put("service", service.name().toLowerCase(java.util.Locale.ROOT));
        if (codeVerifier != null) {
            state.getCredentials().put("code_verifier", codeVerifier);
        }
        authByState(state, null, null);
    }

    /** Result callbacks of a service whose sign-in ends with an auth code (Mail, Sber, ESIA). */
    public interface AuthCodeStrategy {
        /** codeVerifier is the PKCE verifier of the request, null when the service uses none. */
        void onAuthCode(String authCode, String codeVerifier);

        void onError(String message);
    }

    /** Result callbacks of the ESIA sign-in (EsiaOAuthStrategy). */
    public interface EsiaStrategy extends AuthCodeStrategy {
    }

    /** Error callback of the sign-in through the main app (VkOAuthStrategy); its success is the account info. */
    public interface VkStrategy {
        void onError(String message);
    }
}
