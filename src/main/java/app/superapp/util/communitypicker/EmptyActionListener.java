/*
 * No-op button handler shared through INSTANCE. The confirmation sheet uses it for its cancel
 * button, so a click there runs no code of its own.
 */
package app.superapp.util.communitypicker;

import com.vk.core.ui.bottomsheet.ModalBottomSheet;

import com.vk.superapp.browser.internal.ui.communitypicker.VkCommunityPickerActivity;

public final class EmptyActionListener implements ModalBottomSheet.ActionDialogListener {
    public static final EmptyActionListener INSTANCE = new EmptyActionListener();

    @Override
    public final void onButtonClick(int which) {
        VkCommunityPickerActivity vkCommunityPickerActivity = VkCommunityPickerActivity.b;
    }
}
