/*
 * Entry point of SHOW_COMMUNITY_WIDGET_PREVIEW_BOX. It reads the group, widget and app fields from
 * the JSON payload, then runs the widget preview request and the group lookup together. The pair
 * goes to ShowWidgetPreviewConsumer, and any error goes to ShowWidgetPreviewErrorConsumer.
 * Unreadable input and failed requests both reply INVALID_PARAMS.
 */
package app.browser.bridge.handlers2;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

import app.superapp.util.AppUtilsKt;
import app.screen.resolve.ApiRequest;
import app.api.request.app.WidgetPreviewRequest;
import app.api.GroupApiImpl;
import app.superapp.bridge.ServiceLocator;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public final class ShowWidgetPreviewHandler extends BaseBridgeHandler {
    @Override
    public void handle(String data) {
        try {
            JSONObject json = new JSONObject(data);
            // All six keys are required. getLong and getString throw JSONException when a key is
            // missing or cannot be converted, which jumps to the catch below before any request
            // starts.
            long groupId = json.getLong("group_id");
            String type = json.getString("type");
            String code = json.getString("code");
            long appId = json.getLong("app_id");
            String appName = json.getString("app_name");
            String appIcon = json.getString("app_icon");
            CompositeDisposable disposables = getDisposables();
            // Subscribing happens inside this check, so with no disposables set, neither request
            // is made and no reply is sent.
            if (disposables != null) {
                // the preview needs both the rendered widget and the group it belongs to
                disposables.add(Observable.zip(ApiRequest.toObservable(new WidgetPreviewRequest(groupId, appId, code, type)), ((GroupApiImpl) ServiceLocator.getApi().hitCallbackInstance).getGroup(groupId), Pair::new).subscribe(new ShowWidgetPreviewConsumer(appName, appIcon, appId, groupId, code, type), new ShowWidgetPreviewErrorConsumer(this), Functions.EMPTY_ACTION));
            }
        } catch (JSONException e) {
            JsVkBrowserCoreBridge jsVkBrowserCoreBridge = this.bridge;
            if (jsVkBrowserCoreBridge != null) {
                AppUtilsKt.sendError(jsVkBrowserCoreBridge, JsApiMethodType.SHOW_COMMUNITY_WIDGET_PREVIEW_BOX, VkAppsErrors.Client.INVALID_PARAMS, null, null, null);
            }
        }
    }
}
