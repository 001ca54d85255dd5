/*
 * Builds the apps.denyNotifications request and sends the given app id as app_id.
 */
package api.apps.notifications;

import app.screen.resolve.BooleanRequest;

public final class DenyAppNotifications extends BooleanRequest {

    public DenyAppNotifications(long appId) {
        super("apps.denyNotifications");
        putLong("app_id", appId);
    }
}
