/*
 * Acts on the outcome of uninstalling the app, and a false value is ignored. On true it refreshes
 * b_3, adds a VkBrowserView$uninstallApp$1$1 instance to B and shows a removal message. It then
 * schedules a browser reload 50 ms later.
 */
package app.browser.callbacks;

import android.os.Handler;

import com.my.mygamesapp.R;
import com.vk.superapp.browser.ui.VkBrowserView;
import com.vk.superapp.browser.ui.VkBrowserView$uninstallApp$1$1;

import app.superapp.bridge.ServiceLocator;

import io.reactivex.rxjava3.functions.Consumer;

public final class UninstallConsumer implements Consumer<Boolean> {
    public final VkBrowserView browserView;

    public UninstallConsumer(VkBrowserView vkBrowserView) {
        this.browserView = vkBrowserView;
    }

    @Override
    public void accept(Boolean uninstalled) {
        VkBrowserView vkBrowserView = this.browserView;
        if (uninstalled.booleanValue()) {
            vkBrowserView.b_3.refresh();
            vkBrowserView.B.add(new VkBrowserView$uninstallApp$1$1(vkBrowserView));
            int messageId = R.string.vk_apps_app_uninstalled;
            // isGame picks the games wording, and for a game n(false) is also called below.
            if (vkBrowserView.dataProvider.getApp().isGame) {
                messageId = R.string.vk_apps_games_deleted_game;
            }
            String string = vkBrowserView.context.getString(messageId);
            ServiceLocator.getDialogHelper().showMessage(string);
            if (vkBrowserView.dataProvider.getApp().isGame) {
                vkBrowserView.n(false);
            }
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one; BrowserReloadRunnable then runs on that thread after a 50 ms delay.
            new Handler().postDelayed(new BrowserReloadRunnable(vkBrowserView), 50L);
        }
    }
}
