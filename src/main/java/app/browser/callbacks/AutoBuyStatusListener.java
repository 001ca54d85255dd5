/*
 * Relays the auto-buy toggle from the sheet controller to the browser view. The nullable flag
 * becomes a three-way AutoBuyStatus, which is sent with the application id and with the order id
 * and confirm hash of the captured purchase order.
 */
package app.browser.callbacks;

import com.vk.superapp.api.dto.app.AutoBuyStatus;
import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.browser.ui.VkBrowserView;

import app.launch.model.PurchaseOrder;
import app.browser.scopes.sheets.AutoBuySheetController;

import kotlin.NoWhenBranchMatchedException;

public final class AutoBuyStatusListener implements AutoBuySheetController.AutoBuyCallback {
    public final VkBrowserView browserView;
    public final PurchaseOrder info;
    public final WebApiApplication application;

    public AutoBuyStatusListener(VkBrowserView view, WebApiApplication application, PurchaseOrder info) {
        this.browserView = view;
        this.application = application;
        this.info = info;
    }

    public void onAutoBuyChanged(Boolean isActive) {
        AutoBuyStatus status;
        // true maps to CHECKED, false to UNCHECKED and null to DISABLED.
        if (Boolean.TRUE.equals(isActive)) {
            status = AutoBuyStatus.CHECKED;
        } else if (Boolean.FALSE.equals(isActive)) {
            status = AutoBuyStatus.UNCHECKED;
        } else if (isActive == null) {
            status = AutoBuyStatus.DISABLED;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        String confirmHash = this.info.confirmHash;
        // A missing confirm hash is sent as an empty string, so setAutoBuyStatus never receives
        // null for it.
        this.browserView.setAutoBuyStatus(status, this.application.id, this.info.orderId, confirmHash == null ? "" : confirmHash);
    }
}
