package app.superapp.util.communitypicker;

import com.vk.superapp.browser.internal.ui.communitypicker.VkCommunityPickerActivity;

/**
 * Shared stateless listener used for the cancel button; it ignores which button was pressed.
 */
public final class EmptyActionListener implements i.q.c.j.i.b0.b {
    public static final EmptyActionListener INSTANCE = new EmptyActionListener();

    @Override // i.q.c.j.i.b0.b
    public final void a(int which) {
        VkCommunityPickerActivity vkCommunityPickerActivity = VkCommunityPickerActivity.b;
    }
}
