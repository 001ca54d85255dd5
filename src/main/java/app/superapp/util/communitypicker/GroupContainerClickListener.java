/*
 * Click listener that forwards the AppsGroupsContainer held in field e of a
 * VkCommunityPickerActivity.b instance to a Kotlin Function1 callback.
 */
package app.superapp.util.communitypicker;

import android.view.View;

import com.vk.superapp.api.dto.app.AppsGroupsContainer;
import com.vk.superapp.browser.internal.ui.communitypicker.VkCommunityPickerActivity;
import kotlin.jvm.functions.Function1;

public final class GroupContainerClickListener implements View.OnClickListener {
    public final VkCommunityPickerActivity.b owner;
    public final Function1 listener;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VkCommunityPickerActivity.b containerHolder = this.owner;
        Function1 callback = this.listener;
        // Field e is read at click time rather than captured at construction, so the container
        // present at that moment is used. While e is null, a click does nothing.
        AppsGroupsContainer appsGroupsContainer = containerHolder.e;
        if (appsGroupsContainer != null) {
            callback.invoke(appsGroupsContainer);
        }
    }

    public GroupContainerClickListener(VkCommunityPickerActivity.b containerHolder, Function1 callback) {
        this.owner = containerHolder;
        this.listener = callback;
    }
}
