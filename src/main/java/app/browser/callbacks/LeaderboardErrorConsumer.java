/*
 * Reports any error from the leaderboard box back to the web app as a failure of the
 * SHOW_LEADER_BOARD_BOX call, using the presenter of the browser view given at construction.
 */
package app.browser.callbacks;

import app.browser.view.BrowserPresenter;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import com.vk.superapp.browser.ui.VkBrowserView;

import io.reactivex.rxjava3.functions.Consumer;

public final class LeaderboardErrorConsumer implements Consumer<Throwable> {
    public final VkBrowserView browserView;

    public LeaderboardErrorConsumer(VkBrowserView vkBrowserView) {
        this.browserView = vkBrowserView;
    }

    @Override
    public final void accept(Throwable throwable) {
        VkBrowserView vkBrowserView = this.browserView;
        Throwable error = throwable;
        BrowserPresenter browserPresenter = vkBrowserView.presenter;
        JsApiMethodType jsApiMethodType = JsApiMethodType.SHOW_LEADER_BOARD_BOX;
        VkAppsErrors vkAppsErrors = VkAppsErrors.INSTANCE;
        // The throwable is passed on unchanged, with no logging and no message to the user.
        browserPresenter.sendFailure(jsApiMethodType, error);
    }
}
