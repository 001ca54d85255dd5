/*
 * Runs after the app is added to favorites. It sets the app's isFavorite flag, calls b_3.c() and
 * emits a FAVORITE_RESULT event with result true to the web app. Then it shows an
 * added-to-favorites message whose wording depends on isGame.
 */
package app.browser.callbacks;

import com.my.mygamesapp.R;
import com.vk.superapp.browser.internal.bridges.JsApiEvent;
import com.vk.superapp.browser.ui.VkBrowserView;

import org.json.JSONException;
import org.json.JSONObject;

import app.browser.view.BrowserPresenter;
import app.superapp.bridge.AlertDialogHelper;
import app.superapp.bridge.ServiceLocator;
import app.util.text.MessageUtils;
import io.reactivex.rxjava3.functions.Consumer;

public final class FavoriteResultHandler implements Consumer {
    public final VkBrowserView browserView;

    @Override
    public final void accept(Object obj) throws JSONException {
        VkBrowserView browserView = this.browserView;
        Boolean added = (Boolean) obj;
        browserView.dataProvider.getApp().isFavorite = true;
        browserView.b_3.c();
        BrowserPresenter presenter = browserView.presenter;
        JsApiEvent event = JsApiEvent.FAVORITE_RESULT;
        JSONObject object = new JSONObject();
        object.put("result", true);
        // The outcome goes out through sendEvent as a JS event, not through sendSuccess as a
        // method reply like the notification handlers use.
        presenter.sendEvent(event, object);
        // Games and other apps get different wording, chosen by the app's isGame.
        int messageId = browserView.dataProvider.getApp().isGame ? R.string.vk_apps_games_added_to_favorites
                : R.string.vk_apps_app_added_to_favorites;
        AlertDialogHelper helper = ServiceLocator.getDialogHelper();
        MessageUtils.showStringResource(browserView.context, messageId, "context.getString(messageId)", helper);
    }

    public FavoriteResultHandler(VkBrowserView browserView) {
        this.browserView = browserView;
    }
}
