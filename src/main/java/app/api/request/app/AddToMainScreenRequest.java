/*
 * Sends an apps.addToMainScreenDeviceShown call for one app, with the lifecycle event's string
 * value as the type parameter.
 */
package app.api.request.app;

import app.screen.resolve.BooleanRequest;

import com.vk.superapp.api.dto.app.AppLifecycleEvent;

public final class AddToMainScreenRequest extends BooleanRequest {
    public AddToMainScreenRequest(long appId, AppLifecycleEvent event) {
        super("apps.addToMainScreenDeviceShown");
        putId("app_id", appId);
        putString("type", event.getValue());
    }
}
