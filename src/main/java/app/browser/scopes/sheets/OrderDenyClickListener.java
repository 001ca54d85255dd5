/*
 * Reports that the user refused the order box. It sends a USER_DENIED client error for
 * SHOW_ORDER_BOX to the presenter of the callback's browser view, then dismisses the sheet if one
 * is present.
 */
package app.browser.scopes.sheets;

import android.view.View;

import com.vk.core.ui.bottomsheet.ModalBottomSheet;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;

import app.browser.callbacks.BrowserCallbackHolder;
import app.superapp.util.AppUtilsKt;

public final class OrderDenyClickListener implements View.OnClickListener {
    public final ResultSheetController controller;

    public OrderDenyClickListener(ResultSheetController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        // The callback is cast to BrowserCallbackHolder, so any other type throws
        // ClassCastException before the sheet is dismissed.
        AppUtilsKt.sendPresenterError(((BrowserCallbackHolder) this.controller.callback).browserView.presenter, JsApiMethodType.SHOW_ORDER_BOX, VkAppsErrors.Client.USER_DENIED, null);
        ModalBottomSheet sheet = this.controller.sheet;
        if (sheet != null) {
            sheet.dismiss();
        }
    }
}
