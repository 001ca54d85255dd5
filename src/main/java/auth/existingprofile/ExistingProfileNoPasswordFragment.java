/*
 * Existing-profile screen variant that adds a phone number line; when bound it fills the avatar,
 * name, masked phone and button caption from the screen data, and it has nothing to release on
 * unbind.
 */
package auth.existingprofile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.my.mygamesapp.R;
import com.vk.auth.utils.AuthUtils;
import com.vk.core.ui.image.VKImageController;
import com.vk.stat.scheme.SchemeStat;

import app.ui.theme.ThemeUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class ExistingProfileNoPasswordFragment extends ExistingProfileBaseFragment {

    public TextView phoneNumberView;
    public int layoutId = R.layout.vk_auth_existing_profile_login_no_password_fragment;

    @Override
    public SchemeStat.EventScreen getEventScreen() {
        return SchemeStat.EventScreen.REGISTRATION_EXISTENT_ACCOUNT_NO_PASSWORD;
    }

    @Override
    public void bindViews() {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        Intrinsics.checkNotNullParameter(context, "context");
        AuthUtils authUtils = AuthUtils.INSTANCE;
        // The avatar border is 0.5 dp converted to pixels and takes the theme's vk_image_border
        // color, with vk_user_placeholder_icon_64 passed as the placeholder resource.
        getAvatarController().load(getScreenData().b.d, new VKImageController.ImageParams(0.0f, true, R.drawable.vk_user_placeholder_icon_64, authUtils.dpToPx(0.5f), ThemeUtils.getThemeColor(context, R.attr.vk_image_border), null));
        this.nameView.setText(getScreenData().b.f);
        TextView textView = this.phoneNumberView;
        String str = getScreenData().b.e;
        // Asterisks become middle dots, so a value such as **-34 shows as ··-34; a null value
        // clears the text instead of throwing.
        textView.setText(str == null ? null : StringsKt.replace(str, '*', '·', false));
        // The caption is formatted with the same value that nameView shows.
        getLoginButton().setText(getString(R.string.vk_auth_account_continue_as, getScreenData().b.f));
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public void findViews(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(R.id.phone_number);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.phone_number)");
        // findViews runs before bindViews in onViewCreated, so phoneNumberView is already set when
        // bindViews writes to it.
        this.phoneNumberView = (TextView) findViewById;
    }

    @Override
    public void unbindViews() {
    }
}
