/*
 * Runs once the custom add-to-community BottomSheetDialog is shown, which is when the sheet view
 * has been laid out and has a real height.
 */
package app.superapp.util.communitypicker;

import android.content.DialogInterface;
import android.view.View;

import com.my.mygamesapp.R;
import com.vk.core.util.Screen;
import com.vk.superapp.browser.internal.ui.communitypicker.VkCommunityPickerActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog dialog;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        BottomSheetDialog dialog = this.dialog;
        VkCommunityPickerActivity vkCommunityPickerActivity = VkCommunityPickerActivity.b;
        View findViewById = dialog.findViewById(R.id.design_bottom_sheet);
        if (findViewById != null) {
            // open the sheet fully expanded and limit its width on wide screens
            dialog.getBehavior().setPeekHeight(findViewById.getHeight());
            dialog.getBehavior().setState(3);
            int screenWidth = Screen.width();
            int maxWidth = VkCommunityPickerActivity.c;
            // Width is capped only when Screen.width() is greater than
            // VkCommunityPickerActivity.c. On narrower screens the layout's own width stays.
            if (screenWidth > maxWidth) {
                findViewById.getLayoutParams().width = maxWidth;
            }
            // The parent is asked to lay out again so that the changed width takes effect.
            findViewById.getParent().requestLayout();
        }
    }

    public BottomSheetShowListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }
}
