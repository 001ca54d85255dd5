/*
 * On click, runs the onClose function of the controller's callback and then dismisses the
 * controller's sheet if one is set. The callback must be a BrowserCallbackHolder or the cast
 * throws.
 */
package app.browser.scopes.sheets;

import android.view.View;

import com.vk.core.ui.bottomsheet.ModalBottomSheet;

import app.browser.callbacks.BrowserCallbackHolder;

public final class InvokeCallbackClickListener implements View.OnClickListener {
    public final ResultSheetController controller;

    public InvokeCallbackClickListener(ResultSheetController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        ((BrowserCallbackHolder) this.controller.callback).onClose.invoke();
        ModalBottomSheet sheet = this.controller.sheet;
        if (sheet != null) {
            sheet.dismiss();
        }
    }
}
