/*
 * Opens the ban screen for a BanInfo: openBanInfo turns it into arguments for a
 * VkAuthBrowserFragment inside VkBrowserActivity and starts that activity from the activity behind
 * the router's fragment.
 */
package app.alert.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.vk.auth.vkui.VkAuthBrowserFragment;
import com.vk.superapp.browser.ui.VkBrowserActivity;
import com.vk.superapp.browser.ui.router.BaseBrowserSuperrappUiRouter;
import com.vk.superapp.core.api.models.BanInfo;

import app.superapp.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class AuthBanRouter extends BaseBrowserSuperrappUiRouter {

    @Override
    public void openBanInfo(BanInfo banInfo) {
        Intrinsics.checkNotNullParameter(banInfo, "banInfo");
        Fragment fragment = getFragment();
        // A missing fragment, context or activity ends the call quietly, so nothing is launched
        // and no error is raised.
        if (fragment == null) return;

        Context context = fragment.getContext();
        if (context == null) {
            return;
        }

        Intent intent = VkBrowserActivity.create(
                context,
                VkAuthBrowserFragment.class,
                VkAuthBrowserFragment.Companion.createBlockedArgs(banInfo)
        );

        Activity activity = AppUtilsKt.findActivity(context);
        if (activity != null) {
            // The result returns to that activity's onActivityResult with request code 140.
            activity.startActivityForResult(intent, 140);
        }
    }
}
