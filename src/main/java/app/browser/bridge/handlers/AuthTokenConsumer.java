/*
 * Sends an access token and the requested scope to the web app for a given method, then closes the
 * app view unless the app is in a real closed group.
 */
package app.browser.bridge.handlers;

import app.token.result.ApiResponse;
import app.superapp.util.AppUtilsKt;
import app.browser.view2.MiniAppView;
import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.features.JsAuthDelegate;
import io.reactivex.rxjava3.functions.Consumer;
import org.json.JSONException;
import org.json.JSONObject;

public final class AuthTokenConsumer implements Consumer<ApiResponse> {

    public final String scope;
    public final JsAuthDelegate delegate;
    public final JsApiMethodType method;

    public AuthTokenConsumer(String scope, JsAuthDelegate delegate, JsApiMethodType method) {
        this.scope = scope;
        this.delegate = delegate;
        this.method = method;
    }

    @Override
    public final void accept(ApiResponse it) throws JSONException {
        // scope comes from the constructor argument, not from the response.
        JSONObject jsonData = new JSONObject().put("access_token", it.accessToken).put("scope", scope);
        AppUtilsKt.sendResponse(delegate.bridge, method, jsonData, null);
        MiniAppView.AppState appState = delegate.bridge.appState;
        WebApiApplication application;
        // The response is already sent at this point; finishing also needs app state, an app, and
        // isAppInRealClosedGroup false.
        if (appState != null && (application = appState.getApp()) != null && !application.isAppInRealClosedGroup) {
            // App state is read again from the bridge; if it is now null, nothing is finished.
            MiniAppView.AppState currentState = delegate.bridge.appState;
            if (currentState != null) {
                MiniAppView view = currentState.getView();
                if (view != null) {
                    view.finish();
                }
            }
        }
    }
}
