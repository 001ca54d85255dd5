/*
 * A Consumer that takes a BrowserDialog, shows it, and then asks the browser view to show the
 * order dialog for the stored app and order info, handing the same dialog along.
 * OrderBoxDisplayRunnable uses it as its retry callback, passing the stored progress dialog.
 */
package app.browser.callbacks;

import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.browser.ui.VkBrowserView;

import app.browser.bridge.handlers.CoreBridgeHolder2;
import app.fragment.BrowserDialog;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ShowOrderDialogAction implements Consumer {
    public final VkBrowserView browserView;
    public final WebApiApplication webApp;
    public final CoreBridgeHolder2.OrderInfo orderInfo;

    @Override
    public final void accept(Object obj) {
        VkBrowserView browserView = this.browserView;
        WebApiApplication webApp = this.webApp;
        CoreBridgeHolder2.OrderInfo orderInfo = this.orderInfo;
        BrowserDialog dialog = (BrowserDialog) obj;

        Intrinsics.checkNotNullParameter(browserView, "this$0");
        Intrinsics.checkNotNullParameter(webApp, "$app");
        Intrinsics.checkNotNullParameter(orderInfo, "$orderInfo");

        // The dialog is shown before the browser view gets it, so it is already visible when
        // showOrderDialog starts.
        dialog.show();
        Intrinsics.checkNotNullExpressionValue(dialog, "dialog");
        browserView.showOrderDialog(dialog, webApp, orderInfo);
    }

    public ShowOrderDialogAction(VkBrowserView browserView, WebApiApplication webApp, CoreBridgeHolder2.OrderInfo orderInfo) {
        this.browserView = browserView;
        this.webApp = webApp;
        this.orderInfo = orderInfo;
    }
}
