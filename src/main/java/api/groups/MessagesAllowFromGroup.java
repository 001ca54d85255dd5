package api.groups;

import java.util.List;

import org.json.JSONObject;

import app.screen.resolve.ApiRequest;
import io.reactivex.rxjava3.core.Observable;

/**
 * messages.allowMessagesFromGroup: the user lets the community send the chosen intents for the app
 * (AllowMessagesIntentsCallback); key is the request's key. Answers true once allowed.
 */
public final class MessagesAllowFromGroup extends ApiRequest<Boolean> {
    public MessagesAllowFromGroup(long appId, long groupId, List<String> intents, String key) {
        super("messages.allowMessagesFromGroup");
        putLong("app_id", appId);
        putLong("group_id", groupId);
        addListParam("intents", intents);
        if (key != null) {
            putRawString("key", key);
        }
    }

    @Override
    public Boolean parseResponse(JSONObject r) throws Exception {
        return r.getInt("response") == 1;
    }

    /** The request on the io scheduler, answered on the main thread. */
    public Observable<Boolean> toUiObservable() {
        return toObservable(this);
    }
}
