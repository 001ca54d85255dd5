/*
 * Ends an order with an error. The throwable is reported to the web app as a SHOW_ORDER_BOX
 * failure, and then a VkOrderResultSheetDialog is created on the browser's context.
 */
package app.browser.callbacks;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.ui.sheet.VkOrderResultSheetDialog;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import com.vk.superapp.browser.ui.VkBrowserView;

import app.browser.view.BrowserPresenter;

import io.reactivex.rxjava3.functions.Consumer;

public final class OrderNegativeConsumer implements Consumer<Throwable> {
    public final VkBrowserView browserView;

    public OrderNegativeConsumer(VkBrowserView vkBrowserView) {
        this.browserView = vkBrowserView;
    }

    @Override
    public final void accept(Throwable throwable) {
        VkBrowserView vkBrowserView = this.browserView;
        Throwable error = throwable;
        BrowserPresenter browserPresenter = vkBrowserView.presenter;
        JsApiMethodType jsApiMethodType = JsApiMethodType.SHOW_ORDER_BOX;
        VkAppsErrors vkAppsErrors = VkAppsErrors.INSTANCE;
        browserPresenter.sendFailure(jsApiMethodType, error);
        // a is called with the app's isGame flag and Mode.NEGATIVE, and the sheet is built only
        // after the failure has been sent.
        new VkOrderResultSheetDialog(vkBrowserView.context).a(vkBrowserView.dataProvider.getApp().isGame, VkOrderResultSheetDialog.Mode.NEGATIVE);
    }
}
