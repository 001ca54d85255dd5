package app.api.request.app;

import com.vk.dto.common.id.UserId;

import app.screen.resolve.BooleanRequest;

/**
 * The request box's call (apps.sendRequest): the app sends the user a request with the page's
 * message and key.
 */
public final class LeaderboardRequest extends BooleanRequest {
    public LeaderboardRequest(long appId, UserId userTo, String message, String requestKey) {
        super("apps.sendRequest");
        putLong("app_id", appId);
        putLong("user_id", userTo.value);
        putRawString("text", message);
        putRawString("type", "request");
        putRawString("key", requestKey);
    }
}
