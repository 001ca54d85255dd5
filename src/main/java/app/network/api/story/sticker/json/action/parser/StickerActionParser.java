package app.network.api.story.sticker.json.action.parser;

import com.vk.superapp.api.dto.story.actions.StickerAction;
import com.vk.superapp.api.dto.story.actions.WebActionTime;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the action of a story sticker or clickable zone: its "action_type" and its "action" object.
 * The time action takes style (required), timestamp_ms, title and date; another type throws.
 */
public final class StickerActionParser {
    private StickerActionParser() {
    }

    public static StickerAction parse(JSONObject json) throws JSONException {
        String type = json.getString("action_type");
        JSONObject action = json.optJSONObject("action");
        if (!"time".equals(type)) {
            throw new JSONException("Not supported action " + type);
        }
        if (action == null) {
            throw new JSONException("Action time requires an action object");
        }
        Long timestampMs = action.has("timestamp_ms") ? action.getLong("timestamp_ms") : null;
        return new WebActionTime(action.getString("style"), timestampMs, action.optString("title", null),
                action.optString("date", null));
    }
}
