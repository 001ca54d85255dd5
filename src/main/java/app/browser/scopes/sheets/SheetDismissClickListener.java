package app.browser.scopes.sheets;

import android.view.View;

import com.vk.core.ui.bottomsheet.ModalBottomSheet;

import app.browser.callbacks.CancelSheetListener;

/**
 * Closes the sheet if one is shown, then reports the user's refusal; the callback must be a
 * CancelSheetListener.
 */
public final class SheetDismissClickListener implements View.OnClickListener {
    public final ConfirmSheetController controller;

    public SheetDismissClickListener(ConfirmSheetController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        ModalBottomSheet sheet = this.controller.sheet;
        if (sheet != null) {
            sheet.dismiss();
        }
        ((CancelSheetListener) this.controller.callback).onUserDenied();
    }
}
