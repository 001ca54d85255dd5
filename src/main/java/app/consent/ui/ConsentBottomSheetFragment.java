/*
 * Consent fragment with a bottom sheet theme and layout. Once its view exists, it sets the toolbar
 * picture to a tinted logo and gives the consent view the avatar URL from its arguments.
 */
package app.consent.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.my.mygamesapp.R;
import com.vk.auth.ui.VkAuthToolbar;
import com.vk.auth.ui.consent.VkConsentView;

import app.sdk.auth.ui.ConsentBaseFragment;
import app.auth.phone.VkIdLogoDrawableFactory;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentBottomSheetFragment extends ConsentBaseFragment {
    public int layoutId = R.layout.vk_consent_bottom_sheet_fragment;

    @Override
    public int getThemeResId() {
        return R.style.VkConsentScreenBottomSheetTheme;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        VkAuthToolbar vkAuthToolbar = (VkAuthToolbar) view.findViewById(R.id.toolbar);
        VkIdLogoDrawableFactory vkIdLogoDrawableFactory = VkIdLogoDrawableFactory.INSTANCE;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The logo is tinted with this fragment's context, and requireContext fails if the
        // fragment is not attached.
        vkAuthToolbar.setPicture(vkIdLogoDrawableFactory.tintLogoDrawable(requireContext, null));
        View findViewById = view.findViewById(R.id.vk_consent_view);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.vk_consent_view)");
        Bundle arguments = getArguments();
        ((VkConsentView) findViewById).setAvatarUrl(arguments != null ? arguments.getString("avatarUrl") : null);
    }
}
