/*
 * Inspects a Throwable and shows the "game menu limit reached" message for one specific API error.
 * Every other error is dropped without any reply to the web app or any message.
 */
package app.browser.callbacks;

import com.my.mygamesapp.R;
import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.superapp.browser.ui.VkBrowserView;

import app.superapp.bridge.AlertDialogHelper;
import app.superapp.bridge.ServiceLocator;
import app.util.text.MessageUtils;
import io.reactivex.rxjava3.functions.Consumer;

public final class MenuLimitErrorHandler implements Consumer {
    public final VkBrowserView browserView;

    public MenuLimitErrorHandler(VkBrowserView browserView) {
        this.browserView = browserView;
    }

    @Override
    public final void accept(Object obj) {
        VkBrowserView browserView = this.browserView;
        Throwable e = (Throwable) obj;
        // Only API error code 1259 from a VKApiExecutionException counts, and only while the app's isGame
        // is true.
        if (browserView.dataProvider.getApp().isGame && e instanceof VKApiExecutionException && ((VKApiExecutionException) e).getCode() == 1259) {
            AlertDialogHelper helper = ServiceLocator.getDialogHelper();
            MessageUtils.showStringResource(browserView.context, R.string.vk_apps_game_menu_limit_reached,
                    "context.getString(R.stri\u2026_game_menu_limit_reached)", helper);
        }
    }
}
