/*
 * Handles the user's action on a permission-denial prompt: when the bridge has app info, it feeds
 * a single value to RemoveFromProfileConsumer and routes errors to RemoveFromProfileErrorConsumer,
 * both built from the resolver and application given here.
 */
package app.browser.bridge.handlers;

import app.sdk.superapp.api.methods.AppsApi;
import app.superapp.bridge.ServiceLocator;
import app.superapp.bridge.ui.callbacks.PermissionDenialCallbacks;
import app.browser.view2.MiniAppView;
import com.vk.superapp.api.dto.app.WebApiApplication;
import java.util.Objects;
import io.reactivex.rxjava3.core.Single;

public final class AppCheckCallback implements PermissionDenialCallbacks {

    public final BridgeStringResolver owner;
    public final WebApiApplication application;

    public AppCheckCallback(BridgeStringResolver owner, WebApiApplication application) {
        this.owner = owner;
        this.application = application;
    }

    @Override
    public void onAction() {
        MiniAppView.AppState appState = owner.bridge.appState;
        // With no app state or no app info, nothing is subscribed and nothing is sent.
        if (appState != null && appState.getAppInfo() != null) {
            BridgeStringResolver resolver = this.owner;
            WebApiApplication app = this.application;
            // Throws NullPointerException when the locator's apps API instance is null, before
            // anything is subscribed.
            Objects.requireNonNull((AppsApi) ServiceLocator.getApi().appsApiInstance);
            // The stream emits FALSE once, so the success consumer gets false a single time.
            Single source = Single.just(Boolean.FALSE);
            source.subscribe(new RemoveFromProfileConsumer(resolver, app), new RemoveFromProfileErrorConsumer(resolver));
        }
    }
}
