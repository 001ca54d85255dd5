package com.vk.superapp.browser.internal.bridges.js;

import android.content.Context;
import android.webkit.WebView;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.events.BridgeDispatcher;
import app.browser.data.LoadResult;
import app.browser.view2.MiniAppView;
import app.browser.webview.WebViewHolder;
import app.sdk.superapp.bridge.auth.AuthInfo;

import com.vk.auth.api.models.AuthResult;
import com.vk.superapp.api.dto.auth.VkAuthCredentials;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;

/**
 * The object a mini app's page calls through the JavaScript bridge. It holds the state of the app
 * it serves and the auth data the page gets, and answers the page's calls as a BridgeDispatcher
 * through the page's WebView.
 */
public class JsVkBrowserCoreBridge extends BridgeDispatcher {
    /** State of the app the bridge serves; null once the bridge is released. */
    public MiniAppView.AppState appState;
    /** Auth data the page gets for the signed-in user; null until an auth result arrives. */
    public AuthInfo authData;
    /** The page's WebView with its client; null while the bridge has no page. */
    public WebViewHolder webViewHolder;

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

    @Override
    public WebView getWebView() {
        WebViewHolder holder = this.webViewHolder;
        return holder == null ? null : holder.webView;
    }

    /** Context of the page's WebView; null while the bridge has no page. */
    public Context getContext() {
        WebView webView = getWebView();
        return webView == null ? null : webView.getContext();
    }

    /**
     * The page knows a method as "RenteLix" plus the type's name in camel case, e.g. STORAGE_GET
     * as RenteLixStorageGet, the naming of JsApiEvent and of the page's event results.
     */
    @Override
    protected String getMethodName(JsApiMethodType type) {
        StringBuilder name = new StringBuilder("RenteLix");
        for (String word : type.name().split("_")) {
            name.append(word.charAt(0)).append(word.substring(1).toLowerCase(Locale.US));
        }
        return name.toString();
    }

    /**
     * The request_id of a call's params, which its handler sends back with a reply it makes later;
     * null when the params carry none or are not JSON.
     */
    public String parseCallbackId(String params) {
        try {
            String requestId = new JSONObject(params).optString("request_id");
            return requestId.length() > 0 ? requestId : null;
        } catch (JSONException e) {
            return null;
        }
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
