/*
 * Reports any error from the request-box flow back to the web app as a failure of the
 * SHOW_REQUEST_BOX call, through the presenter of the browser view given at construction.
 */
package app.browser.callbacks;

import app.browser.view.BrowserPresenter;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import com.vk.superapp.browser.ui.VkBrowserView;

import io.reactivex.rxjava3.functions.Consumer;

public final class BrowserRequestBoxErrorConsumer implements Consumer<Throwable> {
    public final VkBrowserView browserView;

    public BrowserRequestBoxErrorConsumer(VkBrowserView vkBrowserView) {
        this.browserView = vkBrowserView;
    }

    @Override
    public final void accept(Throwable throwable) {
        VkBrowserView vkBrowserView = this.browserView;
        Throwable error = throwable;
        BrowserPresenter browserPresenter = vkBrowserView.presenter;
        JsApiMethodType jsApiMethodType = JsApiMethodType.SHOW_REQUEST_BOX;
        VkAppsErrors vkAppsErrors = VkAppsErrors.INSTANCE;
        // The throwable goes to sendFailure unchanged; this consumer adds no logging or user
        // message of its own.
        browserPresenter.sendFailure(jsApiMethodType, error);
    }
}
