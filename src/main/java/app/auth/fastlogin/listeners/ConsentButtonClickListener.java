/*
 * Opens a consent bottom sheet when a button in the fast-login view is clicked. It reads the
 * presenter's state, and only when users are loaded does it take the avatar URL of the user at the
 * stored position; otherwise the URL stays null. It then walks the context chain to find the
 * hosting FragmentActivity. It shows the sheet through that activity's support fragment manager,
 * passes the avatar URL as an argument, and logs the action.
 */
package app.auth.fastlogin.listeners;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.consent.ui.ConsentBottomSheetFragment;

import com.vk.auth.ui.fastlogin.VkFastLoginPresenter;
import com.vk.auth.ui.fastlogin.VkFastLoginState;
import com.vk.auth.ui.fastlogin.VkFastLoginView;
import com.vk.auth.ui.fastlogin.VkJalsaVelUiInfo;
import com.vk.superapp.core.utils.VKCLogger;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentButtonClickListener implements View.OnClickListener {

    public final VkFastLoginView view;

    public ConsentButtonClickListener(VkFastLoginView vkFastLoginView) {
        this.view = vkFastLoginView;
    }

    @Override
    public final void onClick(View view) {
        FragmentManager fragmentManagerSupportFragmentManager;
        VkFastLoginView vkFastLoginView = this.view;
        Intrinsics.checkNotNullParameter(vkFastLoginView, "this$0");
        VkFastLoginPresenter vkFastLoginPresenter = vkFastLoginView.presenter;
        FastLoginViewContract fastLoginViewContract = vkFastLoginPresenter.view;
        // Only the LoadedUsers state carries a user list. Any other state leaves loadedUsers null,
        // and the sheet gets a null avatar URL.
        boolean z2 = vkFastLoginPresenter.state instanceof VkFastLoginState.LoadedUsers;
        VkFastLoginState vkFastLoginState = vkFastLoginPresenter.state;
        VkFastLoginState.LoadedUsers loadedUsers = null;
        if (z2) {
            loadedUsers = (VkFastLoginState.LoadedUsers) vkFastLoginState;
        }
        String str = null;
        if (loadedUsers != null) {
            // Indexes the users by the stored position. The null check below covers a null entry,
            // not a position that is out of range.
            VkJalsaVelUiInfo vkJalsaVelUiInfo = loadedUsers.users.get(loadedUsers.position);
            if (vkJalsaVelUiInfo != null) {
                str = vkJalsaVelUiInfo.jalsaVelInfo.avatarUrl;
            }
        }
        // The context comes from the presenter's view contract, cast to VkFastLoginView, and not
        // from the clicked view.
        Context context = ((VkFastLoginView) fastLoginViewContract).getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Unwrap the context until the hosting activity is reached
        while (true) {
            if (!(context instanceof FragmentActivity) && (context instanceof ContextWrapper)) {
                context = ((ContextWrapper) context).getBaseContext();
                Intrinsics.checkNotNullExpressionValue(context, "context.baseContext");
            } else {
                break;
            }
        }
        // The loop stops either at a FragmentActivity or at a context that is not a
        // ContextWrapper. In the second case no activity is found and this is null.
        FragmentActivity fragmentActivity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
        if (fragmentActivity == null) {
            fragmentManagerSupportFragmentManager = null;
        } else {
            fragmentManagerSupportFragmentManager = fragmentActivity.getSupportFragmentManager();
        }
        ConsentBottomSheetFragment consentBottomSheetFragment = new ConsentBottomSheetFragment();
        // The avatar URL goes under the "avatarUrl" key and may be null.
        Bundle bundle = new Bundle(1);
        bundle.putString("avatarUrl", str);
        consentBottomSheetFragment.setArguments(bundle);
        // Throws if no FragmentActivity was found, so the view must be hosted in a
        // FragmentActivity, either directly or through wrappers.
        Intrinsics.checkNotNull(fragmentManagerSupportFragmentManager);
        consentBottomSheetFragment.show(fragmentManagerSupportFragmentManager, "ConsentScreen");
        VKCLogger.i("[FastLoginPresenter] show consent screen");
    }
}
