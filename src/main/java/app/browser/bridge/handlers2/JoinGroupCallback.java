/*
 * Relays the join dialog's answer to JoinGroupHandler: an allow calls its joinGroup, which joins
 * the group in the handler's groupId, set by handle. Allow and deny are recorded under
 * "join_group" when the handler has a tracker.
 */
package app.browser.bridge.handlers2;

import com.vk.superapp.api.dto.group.WebGroup;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;

import app.browser.webview.stats.AnalyticsTracker;
import app.superapp.bridge.permission.PermissionCallbacks;

import org.json.JSONException;

/**
 * The user's answer in the join dialog: allowed joins the group, denied or dismissed answers
 * JOIN_GROUP with USER_DENIED.
 */
public final class JoinGroupCallback implements PermissionCallbacks {
    public final JoinGroupHandler handler;
    public final WebGroup group;

    public JoinGroupCallback(JoinGroupHandler handler, WebGroup group) {
        this.handler = handler;
        this.group = group;
    }

    @Override
    public void onAllowed() {
        track("allow");
        // joinGroup declares JSONException for building the {"result": true} reply; it is rethrown
        // unchecked because the callback cannot throw it.
        try {
            handler.joinGroup();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onDenied() {
        track("deny");
        // A deny takes the dismiss path, so both answers send USER_DENIED; only the deny is
        // tracked.
        onDismissed();
    }

    @Override
    public void onDismissed() {
        // With no bridge, the page gets no answer.
        if (handler.bridge != null) {
            handler.bridge.sendError(JsApiMethodType.JOIN_GROUP, VkAppsErrors.Client.USER_DENIED);
        }
    }

    private void track(String action) {
        AnalyticsTracker tracker = handler.analyticsTracker;
        if (tracker != null) {
            tracker.track("join_group", action);
        }
    }
}
