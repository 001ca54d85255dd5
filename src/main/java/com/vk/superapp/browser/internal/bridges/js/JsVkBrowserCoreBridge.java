package com.vk.superapp.browser.internal.bridges.js;

import app.browser.data.LoadResult;
import app.browser.view2.MiniAppView;
import app.sdk.superapp.bridge.auth.AuthInfo;

import com.vk.auth.api.models.AuthResult;
import com.vk.superapp.api.dto.auth.VkAuthCredentials;

/**
 * The object a mini app's page calls through the JavaScript bridge. So far it holds the state of
 * the app it serves and the auth data the page gets; the other bridge methods are not in the
 * project yet.
 */
public class JsVkBrowserCoreBridge {
    /** State of the app the bridge serves; null once the bridge is released. */
    public MiniAppView.AppState appState;
    /** Auth data the page gets for the signed-in user; null until an auth result arrives. */
    public AuthInfo authData;

    public JsVkBrowserCoreBridge(MiniAppView.AppState appState) {
        this.appState = appState;
    }

    /**
     * Called when the app cache stops using this bridge's page: the bridge lets go of the app
     * state, so handlers reached through it afterwards find no app and skip their work.
     */
    public void release() {
        this.appState = null;
    }

    public AuthInfo getAuthData() {
        return this.authData;
    }

    /**
     * Login and password the page may sign in with. The core bridge keeps none, so it gives null;
     * subclasses supply them.
     */
    public VkAuthCredentials getAuthCredentials() {
        return null;
    }

    /**
     * Takes a finished sign-in: the page's auth data becomes the result's token, user and secret.
     * When closePage is true the result is also handed to the view's closer as AuthSuccess, which
     * ends the page; false keeps the page open with the new auth data.
     */
    public void handleAuthResult(AuthResult authResult, boolean closePage) {
        this.authData = new AuthInfo(authResult.accessToken, authResult.userId, authResult.secret);
        MiniAppView.AppState state = this.appState;
        if (closePage && state != null) {
            state.getView().getViewSubject().invoke(new LoadResult.AuthSuccess(authResult));
        }
    }
}
