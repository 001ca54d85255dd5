/*
 * Builds an apps.uninstall call for one app, passing only its id as app_id.
 */
package app.api.request.app;

import app.screen.resolve.BooleanRequest;

public final class AppUninstallRequest extends BooleanRequest {
    public AppUninstallRequest(long appId) {
        super("apps.uninstall");
        putLong("app_id", appId);
    }
}
