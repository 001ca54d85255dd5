/*
 * Shared base for bridge handlers: it holds the bridge, the permissions handler and the analytics
 * tracker that subclasses use to reply and log. It also resolves the view's disposables container
 * for request lifetimes. Subclasses must implement handle for raw JSON; handleEvent and
 * onActivityResult are no-ops unless overridden.
 */
package app.browser.bridge.handlers2;

import android.content.Intent;
import app.browser.view2.MiniAppView;
import app.browser.webview.stats.AnalyticsTracker;
import rentelix.response.WebAppEvent;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.internal.utils.VkUiPermissionsHandler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import org.json.JSONException;

public abstract class BaseBridgeHandler {
    public JsVkBrowserCoreBridge bridge;
    public VkUiPermissionsHandler permissionsHandler;
    public AnalyticsTracker analyticsTracker;

    /**
     * Walks bridge → appState → view, and returns null if any link is missing. Callers treat null
     * as "skip the request".
     */
    public final CompositeDisposable getDisposables() {
        JsVkBrowserCoreBridge bridge = this.bridge;
        MiniAppView.AppState appState = bridge != null ? bridge.appState : null;
        MiniAppView view = appState != null ? appState.getView() : null;
        if (view != null) {
            return view.getDisposables();
        }
        return null;
    }

    public void handleEvent(WebAppEvent webAppEvent) {
        // Nothing to do by default.
    }

    public abstract void handle(String s);

    public void onActivityResult(int requestCode, int resultCode, Intent data) throws JSONException {
        // Nothing to do by default.
    }
}
