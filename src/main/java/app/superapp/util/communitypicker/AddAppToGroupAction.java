/*
 * Positive-button handler for the plain confirmation sheet that CommunityPickerPresenter shows
 * when the push check box state is HIDDEN. On click it hands the container's group to the
 * activity's g method, with false as the second argument.
 */
package app.superapp.util.communitypicker;

import com.vk.core.ui.bottomsheet.ModalBottomSheet;

import com.vk.superapp.api.dto.app.AppsGroupsContainer;
import com.vk.superapp.browser.internal.ui.communitypicker.VkCommunityPickerActivity;

public final class AddAppToGroupAction implements ModalBottomSheet.ActionDialogListener {
    public final VkCommunityPickerActivity activity;
    public final AppsGroupsContainer container;

    @Override
    public final void onButtonClick(int which) {
        VkCommunityPickerActivity vkCommunityPickerActivity = this.activity;
        AppsGroupsContainer appsGroupsContainer = this.container;
        VkCommunityPickerActivity vkCommunityPickerActivity2 = VkCommunityPickerActivity.b;
        // The clicked button index is ignored. False is fixed because that sheet has no check box
        // to read.
        vkCommunityPickerActivity.g(appsGroupsContainer.group, false);
    }

    public AddAppToGroupAction(VkCommunityPickerActivity vkCommunityPickerActivity, AppsGroupsContainer appsGroupsContainer) {
        this.activity = vkCommunityPickerActivity;
        this.container = appsGroupsContainer;
    }
}
