/*
 * Handles a deny tap on the auto-buy sheet. It sends a USER_DENIED client error for SHOW_ORDER_BOX
 * to the presenter of the callback's browser view, then dismisses the sheet if one is set.
 */
package app.browser.scopes.sheets;

import android.view.View;

import com.vk.core.ui.bottomsheet.ModalBottomSheet;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;

import app.browser.callbacks.AutoBuyStatusListener;
import app.superapp.util.AppUtilsKt;

public final class ScopeDenyClickListener implements View.OnClickListener {
    public final AutoBuySheetController controller;

    public ScopeDenyClickListener(AutoBuySheetController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        // The callback must be an AutoBuyStatusListener; the error is sent before dismissal, so a
        // failed cast leaves the sheet open.
        AppUtilsKt.sendPresenterError(((AutoBuyStatusListener) this.controller.callback).browserView.presenter, JsApiMethodType.SHOW_ORDER_BOX, VkAppsErrors.Client.USER_DENIED, null);
        ModalBottomSheet sheet = this.controller.sheet;
        if (sheet != null) {
            sheet.dismiss();
        }
    }
}
