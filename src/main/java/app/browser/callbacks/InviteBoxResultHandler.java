/*
 * Answers the SHOW_INVITE_BOX method with a success object whose success field is the constant
 * true. It goes through the presenter of the view given at construction.
 */
package app.browser.callbacks;

import com.vk.superapp.browser.ui.VkBrowserView;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;

import org.json.JSONException;
import org.json.JSONObject;

import app.browser.view.BrowserPresenter;
import io.reactivex.rxjava3.functions.Consumer;

public final class InviteBoxResultHandler implements Consumer {
    public final VkBrowserView actionContext;

    public InviteBoxResultHandler(VkBrowserView actionContext) {
        this.actionContext = actionContext;
    }

    @Override
    public final void accept(Object obj) throws JSONException {
        VkBrowserView actionContext = this.actionContext;
        Boolean success = (Boolean) obj;
        JSONObject result = new JSONObject().put("success", true);
        BrowserPresenter presenter = actionContext.presenter;
        JsApiMethodType type = JsApiMethodType.SHOW_INVITE_BOX;
        presenter.sendSuccess(type, result);
    }
}
