/*
 * Entry point of the LEAVE_GROUP bridge call. It parses group_id from the JSON payload and fetches
 * that group's info, leaving the outcome to GetGroupInfoSuccessConsumer on success or
 * LeaveGroupErrorConsumer on failure. sendLeaveGroupResult sends the success reply {"result":
 * true}. Each request's subscription goes into the handler's disposables.
 */
package app.browser.bridge.handlers2;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import com.vk.superapp.core.utils.WebLogger;

import org.json.JSONObject;

import app.superapp.util.AppUtilsKt;
import app.network.requests.ApiRequestUtils;
import app.network.requests.methods.groups.GroupsGetByIdRequest;
import app.util.text.MessageUtils;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public final class LeaveGroupHandler extends BaseBridgeHandler {
    @Override
    public void handle(String data) {
        // A null payload is ignored: no request is made and no error reply is sent.
        if (data != null) {
            try {
                requestGroupInfo(new JSONObject(data).getLong("group_id"));
            } catch (Exception e) {
                JsVkBrowserCoreBridge jsVkBrowserCoreBridge = this.bridge;
                if (jsVkBrowserCoreBridge != null) {
                    AppUtilsKt.sendError(jsVkBrowserCoreBridge, JsApiMethodType.LEAVE_GROUP, VkAppsErrors.Client.INVALID_PARAMS, null, null, null);
                }
                WebLogger.INSTANCE.getLogger().log(4, "An error occurred", e);
            }
        }
    }

    public final void sendLeaveGroupResult() {
        JsVkBrowserCoreBridge jsVkBrowserCoreBridge = this.bridge;
        if (jsVkBrowserCoreBridge != null) {
            AppUtilsKt.sendResponse(jsVkBrowserCoreBridge, JsApiMethodType.LEAVE_GROUP, MessageUtils.jsonPutBoolean("result", true, "JSONObject().put(\"result\", true)"), null);
        }
    }

    public final void requestGroupInfo(long groupId) {
        // Subscribed before the disposables check, so the lookup runs even when there is no set to
        // hold it.
        Disposable subscribe = ApiRequestUtils.toObservable(new GroupsGetByIdRequest(groupId), null, 1, null).subscribe(new GetGroupInfoSuccessConsumer(this), new LeaveGroupErrorConsumer(this), Functions.EMPTY_ACTION);
        CompositeDisposable disposables = getDisposables();
        if (disposables != null) {
            disposables.add(subscribe);
        }
    }
}
