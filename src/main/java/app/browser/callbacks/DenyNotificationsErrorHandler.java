/*
 * Error consumer that forwards the emitted Throwable to the presenter as a failure of
 * DENY_NOTIFICATIONS, without mapping it to a client error code.
 */
package app.browser.callbacks;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.ui.VkBrowserView;

import io.reactivex.rxjava3.functions.Consumer;

public final class DenyNotificationsErrorHandler implements Consumer {
    public final VkBrowserView browserView;

    public DenyNotificationsErrorHandler(VkBrowserView view) {
        this.browserView = view;
    }

    @Override
    public final void accept(Object obj) {
        this.browserView.presenter.sendFailure(JsApiMethodType.DENY_NOTIFICATIONS, (Throwable) obj);
    }
}
