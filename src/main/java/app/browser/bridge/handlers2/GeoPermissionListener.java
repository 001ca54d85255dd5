/*
 * Reacts to the user's choice in a geodata permission prompt on behalf of GeoCommand. Denial and
 * dismissal both send USER_DENIED for GET_GEODATA to the bridge and log a deny event. Allowing
 * requests the GEO permission and subscribes GeoDataErrorConsumer and BooleanResultConsumer, which
 * is given the waitForResult flag captured at construction. The bridge, permissions handler,
 * disposables and tracker are read from the command each time a callback runs.
 */
package app.browser.bridge.handlers2;

import app.browser.permissions.AppPermissionsHandler;
import app.browser.webview.stats.AnalyticsTracker;
import app.superapp.bridge.permission.PermissionCallbacks;
import app.superapp.util.AppUtilsKt;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import com.vk.superapp.browser.internal.utils.VkUiPermissionsHandler;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.functions.Functions;

public final class GeoPermissionListener implements PermissionCallbacks {
    public final GeoCommand geoCommand;
    /**
     * This is passed unchanged to BooleanResultConsumer, so a later location fetch keeps the
     * caller's wait_for_result choice.
     */
    public final boolean waitForResult;

    public GeoPermissionListener(GeoCommand geoCommand, boolean waitForResult) {
        this.geoCommand = geoCommand;
        this.waitForResult = waitForResult;
    }

    @Override
    public void onDenied() {
        JsVkBrowserCoreBridge jsVkBrowserCoreBridge = this.geoCommand.bridge;
        if (jsVkBrowserCoreBridge != null) {
            AppUtilsKt.sendError(jsVkBrowserCoreBridge, JsApiMethodType.GET_GEODATA, VkAppsErrors.Client.USER_DENIED, null, null, null);
        }
        AnalyticsTracker analyticsTracker = this.geoCommand.analyticsTracker;
        if (analyticsTracker != null) {
            // Both the deny and dismiss paths log the same get_geodata deny event, so analytics
            // cannot tell denial from dismissal.
            analyticsTracker.track("get_geodata", "deny");
        }
    }

    @Override
    public void onAllowed() {
        VkUiPermissionsHandler vkUiPermissionsHandler = this.geoCommand.permissionsHandler;
        // Without a permissions handler, onAllowed does nothing at all, not even the allow event.
        if (vkUiPermissionsHandler != null) {
            Observable permissionRequest = ((AppPermissionsHandler) vkUiPermissionsHandler).requestPermission(VkUiPermissionsHandler.Permissions.GEO);
            GeoCommand geoCommand = this.geoCommand;
            boolean waitForResult = this.waitForResult;
            CompositeDisposable disposables = geoCommand.getDisposables();
            // Without a disposable container, the request is not subscribed here, yet the allow
            // event is still tracked.
            if (disposables != null) {
                disposables.add(permissionRequest.subscribe(new BooleanResultConsumer(geoCommand, waitForResult), new GeoDataErrorConsumer(geoCommand), Functions.EMPTY_ACTION));
            }
            AnalyticsTracker analyticsTracker = geoCommand.analyticsTracker;
            if (analyticsTracker != null) {
                analyticsTracker.track("get_geodata", "allow");
            }
        }
    }

    @Override
    public void onDismissed() {
        JsVkBrowserCoreBridge jsVkBrowserCoreBridge = this.geoCommand.bridge;
        if (jsVkBrowserCoreBridge != null) {
            AppUtilsKt.sendError(jsVkBrowserCoreBridge, JsApiMethodType.GET_GEODATA, VkAppsErrors.Client.USER_DENIED, null, null, null);
        }
        AnalyticsTracker analyticsTracker = this.geoCommand.analyticsTracker;
        if (analyticsTracker != null) {
            analyticsTracker.track("get_geodata", "deny");
        }
    }
}
