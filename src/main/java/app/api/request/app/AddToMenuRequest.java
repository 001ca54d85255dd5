/*
 * Builds an apps.addToMenu call whose only parameter is the app id.
 */
package app.api.request.app;

import app.screen.resolve.BooleanRequest;

public final class AddToMenuRequest extends BooleanRequest {
    public AddToMenuRequest(long appId) {
        super("apps.addToMenu");
        putLong("app_id", appId);
    }
}
