/*
 * Builds the check from the app, the community, the user and the intents, then reads the server's
 * answer into a status: whether sending is allowed, plus the intents the answer names.
 */
package api.groups;

import com.vk.dto.common.id.UserId;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.launch.model.MessageIntentCodec;
import app.network.dto.messages.AllowMessagesStatus;
import app.screen.resolve.ApiRequest;

/**
 * messages.isMessagesFromGroupAllowed: whether the community may send the user the given intents
 * on behalf of the app (AllowMessagesFromGroupHandler.checkAllowed).
 */
public final class MessagesFromGroupAllowedCheck extends ApiRequest<AllowMessagesStatus> {
    public MessagesFromGroupAllowedCheck(long appId, long groupId, UserId userId, List<MessageIntentCodec> intents) {
        super("messages.isMessagesFromGroupAllowed");
        putLong("app_id", appId);
        putLong("group_id", groupId);
        // A null user is sent as user_id 0.
        putLong("user_id", userId == null ? 0 : userId.value);
        addListParam("intents", intents);
    }

    @Override
    public AllowMessagesStatus parseResponse(JSONObject r) throws Exception {
        JSONObject response = r.getJSONObject("response");
        // A missing intents array leaves the name list empty, so the status then carries no
        // intents.
        JSONArray array = response.optJSONArray("intents");
        List<String> names = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            names.add(array.getString(i));
        }
        // Sending counts as allowed only when is_allowed equals 1; a missing field reads as 0,
        // which gives false. For {"is_allowed":1,"intents":["a"]} the status is allowed with one
        // intent named "a".
        return new AllowMessagesStatus(response.optInt("is_allowed") == 1, MessageIntentCodec.create(names, null));
    }
}
