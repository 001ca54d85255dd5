/*
 * On cancel, dismisses the confirmation sheet if one is set and then emits Unit on the stream held
 * by the callback. The callback must be a CancelSheetListener.
 */
package app.browser.scopes.sheets;

import android.view.View;

import com.vk.core.ui.bottomsheet.ModalBottomSheet;

import app.browser.callbacks.CancelSheetListener;
import kotlin.Unit;

public final class SheetCancelClickListener implements View.OnClickListener {
    public final ConfirmSheetController controller;

    public SheetCancelClickListener(ConfirmSheetController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        // Dismissal is requested before the Unit is emitted, so subscribers react after the sheet
        // has been told to close.
        ModalBottomSheet sheet = this.controller.sheet;
        if (sheet != null) {
            sheet.dismiss();
        }
        ((CancelSheetListener) this.controller.callback).callback.onNext(Unit.INSTANCE);
    }
}
