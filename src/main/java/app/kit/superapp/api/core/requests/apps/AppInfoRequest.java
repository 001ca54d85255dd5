package app.kit.superapp.api.core.requests.apps;

import app.launch.model.AddToMainScreenSuggestion;
import app.screen.resolve.ApiRequest;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONObject;

/**
 * apps.get for one app, read for its add-to-home-screen suggestion (ShortcutController): whether
 * to suggest a shortcut when the app starts ("need_to_show_on_start"), when it closes
 * ("need_to_show_on_close") and after how long on close ("show_on_close_after"). An app item
 * without them suggests nothing.
 */
public final class AppInfoRequest extends ApiRequest<AddToMainScreenSuggestion> {
    public AppInfoRequest(long appId) {
        super("apps.get");
        putLong("app_id", appId);
    }

    @Override
    public AddToMainScreenSuggestion parseResponse(JSONObject r) throws Exception {
        JSONObject item = r.getJSONObject("response").getJSONArray("items").getJSONObject(0);
        JSONObject suggestion = item.optJSONObject("add_to_main_screen_suggestion");
        suggestion = suggestion == null ? new JSONObject() : suggestion;
        return new AddToMainScreenSuggestion(suggestion.optBoolean("need_to_show_on_start"),
                suggestion.optBoolean("need_to_show_on_close"), suggestion.optLong("show_on_close_after"));
    }

    /** The request run on the IO scheduler, answered on the main thread. */
    public Observable<AddToMainScreenSuggestion> toObservable() {
        return ApiRequest.toObservable(this);
    }
}
