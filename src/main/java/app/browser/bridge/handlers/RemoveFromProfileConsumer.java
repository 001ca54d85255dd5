/*
 * Handles the Boolean outcome of a remove-from-profile request and ignores its value. It answers
 * the page's REMOVE_FROM_PROFILE call with an empty JSON object and marks the application as no
 * longer added to the profile. It then turns off the mini app view's loading indicator when the
 * resolver's bridge still has app state with a view.
 */
package app.browser.bridge.handlers;

import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;

import org.json.JSONObject;

import app.browser.view2.MiniAppView;
import app.superapp.util.AppUtilsKt;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveFromProfileConsumer implements Consumer<Boolean> {
    public final BridgeStringResolver resolver;
    public final WebApiApplication app;

    public RemoveFromProfileConsumer(BridgeStringResolver bridgeStringResolver, WebApiApplication webApiApplication) {
        this.resolver = bridgeStringResolver;
        this.app = webApiApplication;
    }

    @Override
    public final void accept(Boolean result) {
        BridgeStringResolver bridgeStringResolver = this.resolver;
        WebApiApplication webApiApplication = this.app;
        Boolean unusedResult = result;
        Intrinsics.checkNotNullParameter(bridgeStringResolver, "this$0");
        Intrinsics.checkNotNullParameter(webApiApplication, "$app");
        AppUtilsKt.sendResponse(bridgeStringResolver.bridge, JsApiMethodType.REMOVE_FROM_PROFILE, new JSONObject(), null);
        webApiApplication.addedToProfile = false;
        MiniAppView.AppState appState = bridgeStringResolver.bridge.appState;
        // App state and its view may each be null; then only the reply and the flag change take
        // effect.
        if (appState != null) {
            MiniAppView view = appState.getView();
            if (view != null) {
                view.showLoading(false);
            }
        }
    }
}
