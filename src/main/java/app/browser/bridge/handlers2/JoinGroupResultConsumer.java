/*
 * Reacts to a fetched group during a join request. If the user already belongs to the group, it
 * replies with an INVALID_PARAMS error. Otherwise it opens the join dialog, which calls back into
 * JoinGroupCallback, and logs that the dialog was shown.
 */
package app.browser.bridge.handlers2;

import app.superapp.bridge.ServiceLocator;
import app.sdk.superapp.bridge.ui.dialogs.JoinGroupRequest;
import app.superapp.util.AppUtilsKt;
import app.browser.webview.stats.AnalyticsTracker;
import com.vk.superapp.api.dto.group.WebGroup;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import io.reactivex.rxjava3.functions.Consumer;

public final class JoinGroupResultConsumer implements Consumer<WebGroup> {
    public final JoinGroupHandler handler;

    public JoinGroupResultConsumer(JoinGroupHandler joinGroupHandler) {
        this.handler = joinGroupHandler;
    }

    @Override
    public final void accept(WebGroup t) {
        JoinGroupHandler handler = this.handler;
        // Any positive isMember counts as already joined. For example, isMember 1 gives the error
        // reply, while isMember 0 shows the dialog.
        if (t.isMember > 0) {
            JsVkBrowserCoreBridge bridge = handler.bridge;
            if (bridge != null) {
                AppUtilsKt.sendError(bridge, JsApiMethodType.JOIN_GROUP, VkAppsErrors.Client.INVALID_PARAMS, null, null, null);
            }
        } else {
            ServiceLocator.getDialogHelper().showJoinGroup(new JoinGroupRequest(t), new JoinGroupCallback(handler, t));
            AnalyticsTracker analyticsTracker = handler.analyticsTracker;
            if (analyticsTracker != null) {
                analyticsTracker.track("join_group", "show");
            }
        }
    }
}
