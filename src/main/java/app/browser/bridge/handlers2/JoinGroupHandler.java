package app.browser.bridge.handlers2;

import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;

import app.screen.resolve.ApiRequest;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JOIN_GROUP: the page asks to join the user to a community ({"group_id": id}, or the id itself).
 * The app's own community is joined at once (ConsentConsumer with true); for another one the group
 * is fetched, a member is answered INVALID_PARAMS (JoinGroupResultConsumer) and otherwise the join
 * dialog asks the user (JoinGroupCallback). A join answers {"result": true}; no group id,
 * MISSING_PARAMS.
 */
public final class JoinGroupHandler extends BaseBridgeHandler {
    /** The group of the call being handled. */
    public long groupId;

    @Override
    public void handle(String s) {
        long id;
        try {
            String text = s == null ? "" : s.trim();
            id = text.startsWith("{") ? new JSONObject(text).optLong("group_id") : Long.parseLong(text);
        } catch (JSONException | NumberFormatException e) {
            id = 0L;
        }
        if (bridge == null) {
            return;
        }
        if (id <= 0L) {
            bridge.sendError(JsApiMethodType.JOIN_GROUP, VkAppsErrors.Client.MISSING_PARAMS);
            return;
        }
        groupId = id;
        WebApiApplication app = bridge.appState == null ? null : bridge.appState.getApp();
        CompositeDisposable disposables = getDisposables();
        if (disposables != null) {
            disposables.add(Observable.just(app != null && app.groupId == id)
                    .subscribe(new ConsentConsumer(this, id), new JoinGroupErrorConsumer2(this)));
        }
    }

    /** Joins the user to the group ("groups.join"); the page gets {"result": true}. */
    public void joinGroup() throws JSONException {
        CompositeDisposable disposables = getDisposables();
        if (disposables != null) {
            disposables.add(ApiRequest.toObservable(new GroupsJoin(groupId)).subscribe(result -> {
                if (bridge != null) {
                    bridge.sendSuccessEvent(JsApiMethodType.JOIN_GROUP, new JSONObject().put("result", true), null);
                }
            }, new JoinGroupFailureConsumer(this)));
        }
    }

    /** The API's "groups.join" of the signed-in user. */
    static final class GroupsJoin extends ApiRequest<Object> {
        GroupsJoin(long groupId) {
            super("groups.join");
            addParam("group_id", groupId);
        }

        @Override
        public Object parseResponse(JSONObject r) {
            return r.opt("response");
        }
    }
}
