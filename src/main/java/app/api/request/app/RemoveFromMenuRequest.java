package app.api.request.app;

import app.screen.resolve.BooleanRequest;

/**
 * Boolean-result call that takes the given app out of the user's menu (its favourites), the
 * counterpart of AddToMenuRequest.
 */
public final class RemoveFromMenuRequest extends BooleanRequest {
    public RemoveFromMenuRequest(long appId) {
        super("apps.removeFromMenu");
        putLong("app_id", appId);
    }
}
