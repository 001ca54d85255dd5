/*
 * Turns the result of a subscription confirmation into a reply for the JS method captured at
 * construction, so one class serves whichever method started the flow.
 */
package app.browser.callbacks;

import com.vk.superapp.api.internal.requests.app.SubscriptionConfirmResult;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import com.vk.superapp.browser.ui.VkBrowserView;

import app.browser.view.BrowserPresenter;
import app.superapp.util.AppUtilsKt;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.functions.Consumer;

public final class SubscriptionConfirmConsumer implements Consumer<SubscriptionConfirmResult> {
    public final VkBrowserView browserView;
    public final JsApiMethodType method;

    public SubscriptionConfirmConsumer(VkBrowserView vkBrowserView, JsApiMethodType jsApiMethodType) {
        this.browserView = vkBrowserView;
        this.method = jsApiMethodType;
    }

    @Override
    public void accept(SubscriptionConfirmResult subscriptionConfirmResult) throws JSONException {
        VkBrowserView vkBrowserView = this.browserView;
        JsApiMethodType jsApiMethodType = this.method;
        // Only SUCCESS replies {"success": true}. Every other result, and also null since == is
        // used, is sent as an UNKNOWN_ERROR client error with no extra data.
        if (subscriptionConfirmResult == SubscriptionConfirmResult.SUCCESS) {
            JSONObject result = new JSONObject().put("success", true);
            BrowserPresenter browserPresenter = vkBrowserView.presenter;
            browserPresenter.sendSuccess(jsApiMethodType, result);
            // The return keeps a successful call from also receiving the error reply below.
            return;
        }
        AppUtilsKt.sendPresenterError(vkBrowserView.presenter, jsApiMethodType, VkAppsErrors.Client.UNKNOWN_ERROR, null);
    }
}
