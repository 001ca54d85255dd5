/*
 * Rx consumer that ignores the item it gets and dismisses the dialog returned by the sheet's a_4
 * field's getDialog. It does nothing when that dialog is null.
 */
package app.search;

import android.app.Dialog;

import com.vk.search.VkSearchParamsDialogSheet;

import io.reactivex.rxjava3.functions.Consumer;

public final class DismissDialogConsumer implements Consumer<Object> {
    public final VkSearchParamsDialogSheet searchDialog;

    public DismissDialogConsumer(VkSearchParamsDialogSheet vkSearchParamsDialogSheet) {
        this.searchDialog = vkSearchParamsDialogSheet;
    }

    @Override
    public final void accept(Object obj) {
        VkSearchParamsDialogSheet sheet = this.searchDialog;
        Dialog dialog = sheet.a_4.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
