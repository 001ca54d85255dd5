package com.vk.auth.base;

import androidx.fragment.app.Fragment;

import com.vk.auth.main.VkClientAuthLib;
import com.vk.auth.oauth.VkOAuthService;

import app.auth.ui.AuthView;

/**
 * Presenter of auth screens that offer sign-in through external services. A tap on a service hands
 * it to the auth library, which starts the service's own auth or tells the client callbacks.
 */
public abstract class FacebookAuthPresenter<V extends AuthView> extends BaseAuthPresenter<V> {

    public void onOAuthServiceClick(VkOAuthService service) {
        VkClientAuthLib.INSTANCE.onLoginServiceClicked(service, null);
    }

    /**
     * The Facebook button of the given screen; subclasses add the click to their stats.
     */
    public void loginWithFacebook(Fragment fragment) {
        onOAuthServiceClick(VkOAuthService.FB);
    }
}
