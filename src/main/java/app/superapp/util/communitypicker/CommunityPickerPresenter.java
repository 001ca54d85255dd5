/*
 * Turns a loaded AppsGroupsContainer into one of three outcomes. If canInstall is false it shows a
 * short toast. If the push check box state is HIDDEN it shows a ModalBottomSheet confirmation, and
 * for any other state it shows a custom BottomSheetDialog with a push check box. Both sheets name
 * the container's group, and their positive buttons end in the activity's g method: through
 * AddAppToGroupAction with false, or through ConfirmAddAppClickListener with the check box value.
 * The view passed in is cast to VkCommunityPickerActivity, so it must be that activity.
 */
package app.superapp.util.communitypicker;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.my.mygamesapp.R;
import com.vk.core.ui.bottomsheet.ModalBottomSheet;
import com.vk.superapp.api.dto.app.AppsGroupsContainer;
import com.vk.superapp.browser.internal.ui.communitypicker.VkCommunityPickerActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.superapp.util.AppUtilsKt;

public final class CommunityPickerPresenter implements GroupContainerCallback {
    public final CommunityPickerView view;

    public CommunityPickerPresenter(CommunityPickerView communityPickerView) {
        this.view = communityPickerView;
    }

    @Override // app.superapp.util.communitypicker.GroupContainerCallback
    public void onContainerLoaded(AppsGroupsContainer appsGroupsContainer) {
        if (!appsGroupsContainer.canInstall) {
            VkCommunityPickerActivity activity = (VkCommunityPickerActivity) this.view;
            Toast.makeText(activity, R.string.vk_apps_cant_add_app_to_community, Toast.LENGTH_SHORT).show();
        } else {
            VkCommunityPickerActivity activity = (VkCommunityPickerActivity) this.view;
            if (appsGroupsContainer.pushCheckboxState == AppsGroupsContainer.CheckboxState.HIDDEN) {
                // no notification option: a simple confirmation sheet
                ModalBottomSheet.Builder builder = new ModalBottomSheet.Builder(activity, null);
                AppUtilsKt.applySuperappTheme(builder);
                builder.setIcon(R.drawable.vk_icon_users_outline_56, R.attr.vk_accent);
                String title = activity.getString(R.string.vk_add_mini_app_to_community, appsGroupsContainer.group.name);
                builder.params.title = title;
                String addText = activity.getString(R.string.vk_apps_add);
                // The positive button passes the group on with false as the push value. The
                // negative button gets a handler that runs no code of its own.
                builder.setPositiveButton(addText, new AddAppToGroupAction(activity, appsGroupsContainer));
                String cancelText = activity.getString(R.string.vk_apps_cancel_request);
                builder.setNegativeButton(cancelText, EmptyActionListener.INSTANCE);
                builder.c.w = true;
                builder.show(null);
            } else {
                // Inflated with a null parent because the view is handed to the dialog through
                // setContentView below.
                View dialogView = activity.getLayoutInflater().inflate(R.layout.vk_add_community_dialog, null);
                // The check box is used without a null check, so the layout must contain
                // push_check_box. The community_text, negative_button and positive_button lookups
                // below are used the same way.
                CheckBox checkBox = (CheckBox) dialogView.findViewById(R.id.push_check_box);
                // DISABLE gives an unchecked, locked box with a dimmed title. AVAILABLE starts the
                // box checked. Any other state keeps the layout's default check state.
                AppsGroupsContainer.CheckboxState checkboxState = appsGroupsContainer.pushCheckboxState;
                if (checkboxState == AppsGroupsContainer.CheckboxState.DISABLE) {
                    // If the layout has no
                    // matching view, only the dimming is skipped.
                    TextView titleView = (TextView) dialogView.findViewById(R.id.title);
                    if (titleView != null) {
                        titleView.setAlpha(0.4F);
                    }
                    checkBox.setChecked(false);
                    checkBox.setEnabled(false);
                } else if (checkboxState == AppsGroupsContainer.CheckboxState.AVAILABLE) {
                    checkBox.setChecked(true);
                }
                ((TextView) dialogView.findViewById(R.id.community_text))
                        .setText(activity.getString(R.string.vk_add_mini_app_to_community, appsGroupsContainer.group.name));
                BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.VkBottomSheetTransparentThemeWithMargin);
                dialog.setContentView(dialogView);
                ((TextView) dialogView.findViewById(R.id.negative_button)).setOnClickListener(new DismissDialogClickListener(dialog));
                ((TextView) dialogView.findViewById(R.id.positive_button)).setOnClickListener(new ConfirmAddAppClickListener(activity, appsGroupsContainer, checkBox, dialog));
                // The show listener sizes the sheet only once it is on screen, so it has to be set
                // before show() is called.
                dialog.setOnShowListener(new BottomSheetShowListener(dialog));
                dialog.show();
            }
        }
    }
}
