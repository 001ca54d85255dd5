/*
 * Handles a failed order-box request. It dismisses the progress dialog held since construction and
 * then reports the throwable to the web app as a failure of SHOW_ORDER_BOX through the browser's
 * presenter.
 */
package app.browser.callbacks;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import com.vk.superapp.browser.ui.VkBrowserView;

import app.fragment.BrowserDialog;
import app.browser.view.BrowserPresenter;

import io.reactivex.rxjava3.functions.Consumer;

public final class OrderErrorConsumer implements Consumer<Throwable> {
    public final BrowserDialog progressDialog;
    public final VkBrowserView browserView;

    public OrderErrorConsumer(BrowserDialog browserDialog, VkBrowserView vkBrowserView) {
        this.progressDialog = browserDialog;
        this.browserView = vkBrowserView;
    }

    @Override
    public final void accept(Throwable throwable) {
        BrowserDialog browserDialog = this.progressDialog;
        VkBrowserView vkBrowserView = this.browserView;
        Throwable error = throwable;
        // Dismissing first keeps the progress dialog from staying on screen after the call has
        // already ended in failure.
        browserDialog.dismiss();
        BrowserPresenter browserPresenter = vkBrowserView.presenter;
        JsApiMethodType jsApiMethodType = JsApiMethodType.SHOW_ORDER_BOX;
        VkAppsErrors vkAppsErrors = VkAppsErrors.INSTANCE;
        browserPresenter.sendFailure(jsApiMethodType, error);
    }
}
