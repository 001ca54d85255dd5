/*
 * Builds the apps.allowNotifications request and sends the given app id as app_id.
 */
package api.apps.notifications;

import app.screen.resolve.BooleanRequest;

public final class AllowAppNotifications extends BooleanRequest {

    public AllowAppNotifications(long appId) {
        super("apps.allowNotifications");
        putLong("app_id", appId);
    }
}
