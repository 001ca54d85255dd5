/*
 * Forwards each Throwable from the allow-notifications request to the presenter's sendFailure as a
 * failure of the ALLOW_NOTIFICATIONS method. The view is fixed at construction and read on each
 * call.
 */
package app.browser.callbacks;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.ui.VkBrowserView;
import io.reactivex.rxjava3.functions.Consumer;

public final class AllowNotificationsErrorHandler implements Consumer {
    public final VkBrowserView browserView;

    public AllowNotificationsErrorHandler(VkBrowserView browserView) {
        this.browserView = browserView;
    }

    @Override
    public final void accept(Object obj) {
        VkBrowserView browserView = this.browserView;
        Throwable e = (Throwable) obj;
        browserView.presenter.sendFailure(JsApiMethodType.ALLOW_NOTIFICATIONS, e);
    }
}
