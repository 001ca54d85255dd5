/*
 * Negative-button handler for the custom add-to-community dialog. Clicking it only dismisses the
 * given dialog, so no group is passed to the activity.
 */
package app.superapp.util.communitypicker;

import android.view.View;

import com.vk.superapp.browser.internal.ui.communitypicker.VkCommunityPickerActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissDialogClickListener implements View.OnClickListener {
    /**
     * The dialog this listener closes, which is the same dialog that holds the button using this
     * listener.
     */
    public final BottomSheetDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BottomSheetDialog dialog = this.dialog;
        VkCommunityPickerActivity vkCommunityPickerActivity = VkCommunityPickerActivity.b;
        dialog.dismiss();
    }

    public DismissDialogClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }
}
