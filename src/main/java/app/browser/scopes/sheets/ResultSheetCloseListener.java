/*
 * Dismisses the bottom sheet held in the dialog's b field, if one is set, and then clears that
 * field. A later click then finds null and does nothing.
 */
package app.browser.scopes.sheets;

import android.view.View;

import com.vk.core.ui.bottomsheet.ModalBottomSheet;
import com.vk.superapp.browser.internal.ui.sheet.VkOrderResultSheetDialog;

public final class ResultSheetCloseListener implements View.OnClickListener {
    public final VkOrderResultSheetDialog sheet;

    public ResultSheetCloseListener(VkOrderResultSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        ModalBottomSheet bottomSheet = this.sheet.b;
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
        this.sheet.b = null;
    }
}
