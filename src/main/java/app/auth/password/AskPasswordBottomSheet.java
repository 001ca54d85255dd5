/*
 * Hosts the ask-password view in a bottom-sheet fragment that uses a fast-login sheet theme and
 * takes its layout from a public field. Once the view exists, it reads the password data from the
 * fragment arguments and puts a tinted logo on the toolbar. It then hands the data to the password
 * view and gives that view focus.
 */
package app.auth.password;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.my.mygamesapp.R;
import com.vk.auth.ui.VkAuthToolbar;
import com.vk.auth.ui.password.askpassword.VkAskPasswordData;
import com.vk.auth.ui.password.askpassword.VkAskPasswordView;

import app.auth.phone.VkIdLogoDrawableFactory;
import app.sdk.auth.ui.ConsentBaseFragment;

public final class AskPasswordBottomSheet extends ConsentBaseFragment {
    public VkAskPasswordData askPasswordData;
    public int layoutId = R.layout.vk_ask_password_bottomsheet;

    @Override
    public int getThemeResId() {
        return R.style.VkFastLoginBottomSheetTheme;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Bundle bundle2 = getArguments();
        // Arguments must carry VkAskPasswordData under "extra_extend_token_password_data". A
        // missing bundle or key yields null, which is passed to kotlin.jvm.internal.Intrinsics.checkNotNull before being stored.
        VkAskPasswordData data = bundle2 != null ? (VkAskPasswordData) bundle2.getParcelable("extra_extend_token_password_data") : null;
        kotlin.jvm.internal.Intrinsics.checkNotNull(data);
        this.askPasswordData = data;
        VkAuthToolbar vkAuthToolbar = (VkAuthToolbar) view.findViewById(R.id.toolbar);
        VkIdLogoDrawableFactory vkIdLogoDrawableFactory = VkIdLogoDrawableFactory.INSTANCE;
        Context context = requireContext();
        vkAuthToolbar.setPicture(vkIdLogoDrawableFactory.tintLogoDrawable(context, null));
        View findViewById = view.findViewById(R.id.vk_ask_pass_view);
        VkAskPasswordView vkAskPasswordView = (VkAskPasswordView) findViewById;
        // Reads back the field set just above, so the view gets the same data that passed the null
        // check.
        VkAskPasswordData vkAskPasswordData = this.askPasswordData;
        vkAskPasswordView.setAskPasswordData(vkAskPasswordData);
        // Focus is requested only after the data is set, so the view is already filled when it
        // takes focus.
        vkAskPasswordView.requestFocus();
    }
}
