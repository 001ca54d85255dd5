/*
 * Answers GET_GROUP_INFO with fetched group info, flagged by whether it is the current app's
 * group; when isClosed equals 2 it shows the group in the app view instead and sends no response.
 */
package app.browser.bridge.handlers;

import app.superapp.util.AppUtilsKt;
import app.browser.view2.MiniAppView;
import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.api.dto.group.WebGroupShortInfo;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class GroupInfoConsumer implements Consumer<WebGroupShortInfo> {

    public final JsVkBrowserCoreBridge bridge;

    public GroupInfoConsumer(JsVkBrowserCoreBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void accept(WebGroupShortInfo it) {
        boolean isAppGroup = true;
        if (it.isClosed == 2) {
            MiniAppView.AppState appState = bridge.appState;
            if (appState != null) {
                MiniAppView view = appState.getView();
                if (view != null) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    // Without app state or a view, the isClosed 2 case does nothing at all.
                    view.showGroup(it);
                }
            }
        } else {
            // The info id is negated before the comparison; for example id 5 gives -5, which
            // matches only an app groupId of -5.
            long groupId = -it.info.id;
            MiniAppView.AppState appState = bridge.appState;
            WebApiApplication application;
            // Missing app state or a missing app also count as not the app's group.
            if (appState == null || (application = appState.getApp()) == null || groupId != application.groupId) {
                isAppGroup = false;
            }
            AppUtilsKt.sendResponse(bridge, JsApiMethodType.GET_GROUP_INFO, it.toJson(isAppGroup), null);
        }
    }
}
