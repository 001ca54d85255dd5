/*
 * Handles the confirm tap on the auto-buy sheet. It reports the auto-buy choice to the
 * controller's callback, which must be an AutoBuyStatusListener or the cast throws. It then
 * dismisses the controller's sheet if one is set. The checkbox state is read only when the info
 * marks the box as visible.
 */
package app.browser.scopes.sheets;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.vk.core.ui.bottomsheet.ModalBottomSheet;

import app.browser.callbacks.AutoBuyStatusListener;

public final class AutoBuyConfirmListener implements View.OnClickListener {
    public final AutoBuySheetController.AutoBuyInfo autoBuyInfo;
    public final AutoBuySheetController controller;
    public final AppCompatCheckBox checkBox;

    public AutoBuyConfirmListener(AutoBuySheetController.AutoBuyInfo autoBuyInfo, AutoBuySheetController autoBuySheetController, AppCompatCheckBox appCompatCheckBox) {
        this.autoBuyInfo = autoBuyInfo;
        this.controller = autoBuySheetController;
        this.checkBox = appCompatCheckBox;
    }

    @Override
    public final void onClick(View view) {
        CheckBox box = this.checkBox;
        // Visible and checked sends true, visible and unchecked sends false, and a hidden box
        // sends null whatever its state.
        if (this.autoBuyInfo.isCheckBoxVisible) {
            AutoBuySheetController.AutoBuyCallback callback = this.controller.callback;
            Boolean isChecked = box.isChecked();
            ((AutoBuyStatusListener) callback).onAutoBuyChanged(isChecked);
        } else {
            ((AutoBuyStatusListener) this.controller.callback).onAutoBuyChanged(null);
        }
        // Dismissal comes after the callback, and a null sheet is skipped.
        ModalBottomSheet sheet = this.controller.sheet;
        if (sheet != null) {
            sheet.dismiss();
        }
    }
}
