/*
 * Builds an apps.addToGroup call carrying the app id, the group id and a push flag sent as "1" or
 * "0".
 */
package app.api.request.app;

import app.screen.resolve.BooleanRequest;

public final class AddToGroupRequest extends BooleanRequest {
    public AddToGroupRequest(long appId, long groupId, boolean sendPush) {
        super("apps.addToGroup");
        putLong("app_id", appId);
        putLong("group_id", groupId);
        this.params.put("should_send_push", sendPush ? "1" : "0");
    }
}
