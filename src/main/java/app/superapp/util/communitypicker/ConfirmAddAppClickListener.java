/*
 * Positive-button handler for the custom add-to-community dialog. It passes the container's group
 * and the current state of the push check box to the activity's g method, then dismisses the
 * dialog.
 */
package app.superapp.util.communitypicker;

import android.view.View;
import android.widget.CheckBox;

import com.vk.superapp.api.dto.app.AppsGroupsContainer;
import com.vk.superapp.browser.internal.ui.communitypicker.VkCommunityPickerActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ConfirmAddAppClickListener implements View.OnClickListener {
    public final VkCommunityPickerActivity activity;
    public final AppsGroupsContainer container;
    public final CheckBox checkBox;
    public final BottomSheetDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VkCommunityPickerActivity vkCommunityPickerActivity = this.activity;
        AppsGroupsContainer appsGroupsContainer = this.container;
        CheckBox checkBox2 = this.checkBox;
        BottomSheetDialog dialog = this.dialog;
        VkCommunityPickerActivity vkCommunityPickerActivity2 = VkCommunityPickerActivity.b;
        // isChecked() is read at click time, so whatever the user toggled after the dialog opened
        // is what gets passed. For a DISABLE container the box was unchecked and disabled, so the
        // value passed is false.
        vkCommunityPickerActivity.g(appsGroupsContainer.group, checkBox2.isChecked());
        dialog.dismiss();
    }

    public ConfirmAddAppClickListener(VkCommunityPickerActivity vkCommunityPickerActivity, AppsGroupsContainer appsGroupsContainer, CheckBox checkBox2, BottomSheetDialog dialog) {
        this.activity = vkCommunityPickerActivity;
        this.container = appsGroupsContainer;
        this.checkBox = checkBox2;
        this.dialog = dialog;
    }
}
