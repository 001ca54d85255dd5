package app.superapp.util.communitypicker;

import android.view.View;

import com.vk.superapp.browser.internal.ui.communitypicker.VkCommunityPickerActivity;

/**
 * Cancel button of the checkbox dialog. It closes the dialog without calling g, so the choice is
 * dropped.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final i.j.b.f.h.d dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        i.j.b.f.h.d dialog = this.dialog;
        VkCommunityPickerActivity vkCommunityPickerActivity = VkCommunityPickerActivity.b;
        dialog.dismiss();
    }

    public DismissDialogClickListener(i.j.b.f.h.d dialog) {
        this.dialog = dialog;
    }
}
