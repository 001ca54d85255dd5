/*
 * Consumer for the outcome of cancelling a user subscription, which answers the
 * SHOW_SUBSCRIPTION_BOX bridge call.
 */
package app.browser.callbacks;

import com.vk.superapp.api.internal.requests.app.OrdersCancelUserSubscription;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import com.vk.superapp.browser.ui.VkBrowserView;

import app.superapp.util.AppUtilsKt;

import io.reactivex.rxjava3.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public final class CancelSubscriptionHandler implements Consumer {
    public final VkBrowserView browserView;

    public CancelSubscriptionHandler(VkBrowserView view) {
        this.browserView = view;
    }

    @Override
    public final void accept(Object obj) throws JSONException {
        // The outcome is compared by identity with the SUCCESS constant. SUCCESS replies
        // {"success": true}, while any other value, including null, becomes an UNKNOWN_ERROR
        // client error.
        if (obj == OrdersCancelUserSubscription.CancelResult.SUCCESS) {
            JSONObject object = new JSONObject().put("success", true);
            this.browserView.presenter.sendSuccess(JsApiMethodType.SHOW_SUBSCRIPTION_BOX, object);
        } else {
            AppUtilsKt.sendPresenterError(this.browserView.presenter, JsApiMethodType.SHOW_SUBSCRIPTION_BOX,
                    VkAppsErrors.Client.UNKNOWN_ERROR, null);
        }
    }
}
