/*
 * Applies the outcome of removing the app from favorites. The Boolean it receives is not read:
 * every call marks the app as not favorite, refreshes b_3 and tells the web app through a
 * FAVORITE_RESULT event with {"result": false}. When showMessage was set at construction, it also
 * shows a removal notice.
 */
package app.browser.callbacks;

import android.content.Context;

import com.my.mygamesapp.R;
import com.vk.superapp.browser.internal.bridges.JsApiEvent;
import com.vk.superapp.browser.ui.VkBrowserView;

import app.browser.view.BrowserPresenter;
import app.superapp.bridge.AlertDialogHelper;
import app.superapp.bridge.ServiceLocator;
import app.util.text.MessageUtils;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.functions.Consumer;

public final class FavoriteResultConsumer implements Consumer<Boolean> {
    public final VkBrowserView browserView;
    /**
     * When false, the favorite flag and the event still change; only the on-screen notice is
     * skipped.
     */
    public final boolean showMessage;

    public FavoriteResultConsumer(VkBrowserView vkBrowserView, boolean showMessage) {
        this.browserView = vkBrowserView;
        this.showMessage = showMessage;
    }

    @Override
    public void accept(Boolean result) throws JSONException {
        VkBrowserView vkBrowserView = this.browserView;
        boolean showMessage = this.showMessage;
        vkBrowserView.dataProvider.getApp().isFavorite = false;
        vkBrowserView.b_3.refresh();
        BrowserPresenter browserPresenter = vkBrowserView.presenter;
        JsApiEvent jsApiEvent = JsApiEvent.FAVORITE_RESULT;
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("result", false);
        browserPresenter.sendEvent(jsApiEvent, jSONObject);
        if (showMessage) {
            int messageId = R.string.vk_apps_app_removed_from_favorites;
            // Games get their own wording: isGame true switches the text from the app message to
            // the games message, so a game removal shows vk_apps_games_removed_from_favorites.
            if (vkBrowserView.dataProvider.getApp().isGame) {
                messageId = R.string.vk_apps_games_removed_from_favorites;
            }
            AlertDialogHelper helper = ServiceLocator.getDialogHelper();
            Context context = vkBrowserView.context;
            MessageUtils.showStringResource(context, messageId, "context.getString(messageId)", helper);
        }
    }
}
