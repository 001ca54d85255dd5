/*
 * Click listener that treats a click on its view like the Back key. It calls onBackPressed on the
 * friends picker activity, so whatever back handling that activity defines runs.
 */
package app.superapp.util.friendspicker;

import android.view.View;

import com.vk.superapp.browser.internal.ui.friends.VkFriendsPickerActivity;

public final class FriendsBackClickListener implements View.OnClickListener {
    public final VkFriendsPickerActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VkFriendsPickerActivity vkFriendsPickerActivity = this.activity;
        int value = VkFriendsPickerActivity.e;
        vkFriendsPickerActivity.onBackPressed();
    }

    public FriendsBackClickListener(VkFriendsPickerActivity vkFriendsPickerActivity) {
        this.activity = vkFriendsPickerActivity;
    }
}
