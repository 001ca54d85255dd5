/*
 * Error consumer that passes the emitted Throwable straight to the presenter as a
 * SHOW_SUBSCRIPTION_BOX failure, unlike the cancel path, which maps outcomes to fixed error codes.
 */
package app.browser.callbacks;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import com.vk.superapp.browser.ui.VkBrowserView;

import io.reactivex.rxjava3.functions.Consumer;

public final class SubscriptionBoxErrorHandler implements Consumer {
    public final VkBrowserView browserView;

    public SubscriptionBoxErrorHandler(VkBrowserView view) {
        this.browserView = view;
    }

    @Override
    public final void accept(Object obj) {
        this.browserView.presenter.sendFailure(JsApiMethodType.SHOW_SUBSCRIPTION_BOX,
                (Throwable) obj);
    }
}
