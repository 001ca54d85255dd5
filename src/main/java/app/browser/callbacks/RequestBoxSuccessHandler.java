/*
 * Success consumer for SHOW_REQUEST_BOX that ignores the emitted value and always replies
 * {"success": true} through the presenter. A JSONException from building the reply is declared,
 * not handled.
 */
package app.browser.callbacks;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.ui.VkBrowserView;

import io.reactivex.rxjava3.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestBoxSuccessHandler implements Consumer {
    public final VkBrowserView browserView;

    public RequestBoxSuccessHandler(VkBrowserView view) {
        this.browserView = view;
    }

    @Override
    public final void accept(Object obj) throws JSONException {
        JSONObject result = new JSONObject().put("success", true);
        this.browserView.presenter.sendSuccess(JsApiMethodType.SHOW_REQUEST_BOX, result);
    }
}
