/*
 * Continues the order flow once a PurchaseOrder lookup finishes. The progress dialog is dismissed
 * first in every case. A null order is reported to the web app as SHOW_ORDER_BOX denied by the
 * user, and a present order is handed to an OrderBoxDisplayRunnable posted onto the browser's
 * container view.
 */
package app.browser.callbacks;

import android.view.ViewGroup;

import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import com.vk.superapp.browser.ui.VkBrowserView;

import app.browser.bridge.handlers.CoreBridgeHolder2;
import app.launch.model.PurchaseOrder;
import app.fragment.BrowserDialog;
import app.superapp.util.AppUtilsKt;

import io.reactivex.rxjava3.functions.Consumer;

public final class OrderDialogConsumer implements Consumer<PurchaseOrder> {
    public final BrowserDialog progressDialog;
    public final VkBrowserView browserView;
    public final WebApiApplication app;
    public final CoreBridgeHolder2.OrderInfo orderInfo;

    public OrderDialogConsumer(BrowserDialog browserDialog, VkBrowserView vkBrowserView, WebApiApplication webApiApplication, CoreBridgeHolder2.OrderInfo orderInfo) {
        this.progressDialog = browserDialog;
        this.browserView = vkBrowserView;
        this.app = webApiApplication;
        this.orderInfo = orderInfo;
    }

    @Override
    public void accept(PurchaseOrder purchaseOrder) {
        BrowserDialog browserDialog = this.progressDialog;
        VkBrowserView vkBrowserView = this.browserView;
        WebApiApplication webApiApplication = this.app;
        CoreBridgeHolder2.OrderInfo orderInfo = this.orderInfo;
        browserDialog.dismiss();
        if (purchaseOrder == null) {
            // Sending USER_DENIED here ends the call, and the return keeps the display runnable
            // from being posted for a missing order.
            AppUtilsKt.sendPresenterError(vkBrowserView.presenter, JsApiMethodType.SHOW_ORDER_BOX, VkAppsErrors.Client.USER_DENIED, null);
            return;
        }
        ViewGroup viewGroup = vkBrowserView.containerView;
        // Posting runs the runnable later from the view's UI thread message queue; when
        // containerView is null, nothing is posted and no reply is sent from here.
        if (viewGroup != null) {
            viewGroup.post(new OrderBoxDisplayRunnable(purchaseOrder, vkBrowserView, webApiApplication, browserDialog, orderInfo));
        }
    }
}
