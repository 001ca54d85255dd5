package app.auth.unavailable;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.vk.auth.ui.odnoklassniki.VkAccountMigrationUnavailableFragment;
import com.vk.auth.utils.AuthUtils;

import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener implements View.OnClickListener {
    public final VkAccountMigrationUnavailableFragment fragment;

    public BackClickListener(VkAccountMigrationUnavailableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        int index = VkAccountMigrationUnavailableFragment.INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // The keyboard is hidden with the clicked view's context before going back, so it does not
        // stay open over the previous screen. Back is then sent through onBackPressed on requireActivity().
        AuthUtils authUtils = AuthUtils.INSTANCE;
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "it.context");

        AuthUtils.hideKeyboard(context);
        fragment.requireActivity().onBackPressed();
    }
}
