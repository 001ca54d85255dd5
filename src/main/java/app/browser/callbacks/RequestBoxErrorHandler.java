/*
 * Error consumer that reports the emitted Throwable to the presenter as a failure of
 * SHOW_REQUEST_BOX. The cast assumes every value it receives is a Throwable.
 */
package app.browser.callbacks;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import com.vk.superapp.browser.ui.VkBrowserView;

import io.reactivex.rxjava3.functions.Consumer;

public final class RequestBoxErrorHandler implements Consumer {
    public final VkBrowserView browserView;

    public RequestBoxErrorHandler(VkBrowserView view) {
        this.browserView = view;
    }

    @Override
    public final void accept(Object obj) {
        this.browserView.presenter.sendFailure(JsApiMethodType.SHOW_REQUEST_BOX,
                (Throwable) obj);
    }
}
