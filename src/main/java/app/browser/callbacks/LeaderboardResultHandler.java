/*
 * Shows the leaderboard for an app once its entries have loaded. If the list is non-empty and the
 * context resolves to an activity, it builds WebLeaderboardData from the app, a copy of the
 * entries and the user's result. It then opens the leaderboard dialog with close and invite
 * callbacks taken from the view. Otherwise it reports INVALID_PARAMS for SHOW_LEADER_BOARD_BOX.
 */
package app.browser.callbacks;

import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.api.dto.app.WebLeaderboardData;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import com.vk.superapp.browser.ui.VkBrowserView;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import app.superapp.bridge.ServiceLocator;
import app.superapp.util.AppUtilsKt;
import io.reactivex.rxjava3.functions.Consumer;

public final class LeaderboardResultHandler implements Consumer {
    public final VkBrowserView browserView;
    public final WebApiApplication app;
    public final int userResult;

    @Override
    public final void accept(Object obj) {
        VkBrowserView browserView = this.browserView;
        WebApiApplication app = this.app;
        int userResult = this.userResult;
        Collection entries = (List) obj;
        // An empty list and a missing activity both lead to the same error; e.g. two entries with
        // no activity still give INVALID_PARAMS.
        if (!entries.isEmpty() && AppUtilsKt.findActivity(browserView.context) != null) {
            // toList builds a new list from the entries, so the dialog data does not share the
            // incoming list object.
            WebLeaderboardData data = new WebLeaderboardData(app, CollectionsKt.toList(entries), userResult);
            ServiceLocator.getDialogHelper().showLeaderboard(data, browserView.leaderboardClosed(),
                    browserView.inviteFriends(app));
        } else {
            AppUtilsKt.sendPresenterError(browserView.presenter, JsApiMethodType.SHOW_LEADER_BOARD_BOX,
                    VkAppsErrors.Client.INVALID_PARAMS, null);
        }
    }

    public LeaderboardResultHandler(VkBrowserView browserView, WebApiApplication app, int userResult) {
        this.browserView = browserView;
        this.app = app;
        this.userResult = userResult;
    }
}
