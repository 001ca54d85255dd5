/*
 * Single-method callback that receives a loaded AppsGroupsContainer; CommunityPickerPresenter
 * implements it.
 */
package app.superapp.util.communitypicker;

import com.vk.superapp.api.dto.app.AppsGroupsContainer;

public interface GroupContainerCallback {
    void onContainerLoaded(AppsGroupsContainer appsGroupsContainer);
}
