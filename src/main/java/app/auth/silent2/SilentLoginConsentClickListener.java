package app.auth.silent2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;

import com.vk.auth.ui.fastlogin.VkJalsaVelUiInfo;
import com.vk.auth.ui.silent.VkSilentLoginPresenter;
import com.vk.auth.ui.silent.VkSilentLoginView;
import com.vk.jalsavel.JalsaVelInfo;

import app.consent.ui.ConsentBottomSheetFragment;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

/**
 * Opens the consent bottom sheet, passing it the current user's avatar URL.
 */
public final class SilentLoginConsentClickListener implements View.OnClickListener {
    public final VkSilentLoginView view;

    public SilentLoginConsentClickListener(VkSilentLoginView vkSilentLoginView) {
        this.view = vkSilentLoginView;
    }

    @Override
    public final void onClick(View view) {
        VkSilentLoginView loginView = this.view;
        VkSilentLoginPresenter presenter = loginView.presenter;
        // The context is taken from presenter.view, cast to VkSilentLoginView, not from the
        // clicked widget.
        SilentLoginListener loginListener = presenter.view;
        VkJalsaVelUiInfo currentUser = presenter.getCurrentUser();
        String noAvatarUrl = null;
        JalsaVelInfo info;
        if (currentUser == null) {
            info = null;
        } else {
            info = currentUser.jalsaVelInfo;
        }
        Context context = ((VkSilentLoginView) loginListener).getContext();
        boolean isFragmentActivity;
        // Unwrap the context until a fragment activity or a plain context is reached
        while (true) {
            isFragmentActivity = context instanceof FragmentActivity;
            // The loop stops at the first FragmentActivity or at a context that wraps nothing further.
            if (isFragmentActivity || !(context instanceof ContextWrapper)) {
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        FragmentActivity activity = (FragmentActivity) (isFragmentActivity ? (Activity) context : null);
        FragmentManager fragmentManager;
        if (activity == null) {
            // With no FragmentActivity around the view's context, fragmentManager stays null.
            fragmentManager = null;
        } else {
            fragmentManager = activity.getSupportFragmentManager();
        }
        // With no current user or no jalsaVelInfo, avatarUrl is null and is still put in the
        // bundle.
        String avatarUrl = info != null ? info.avatarUrl : noAvatarUrl;
        ConsentBottomSheetFragment fragment = new ConsentBottomSheetFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString("avatarUrl", avatarUrl);
        fragment.setArguments(bundle);
        Intrinsics.checkNotNull(fragmentManager);
        // The "avatarUrl" key and "ConsentScreen" tag are literals. Keep them in step with any
        // code that reads or looks them up.
        fragment.show(fragmentManager, "ConsentScreen");
    }
}
