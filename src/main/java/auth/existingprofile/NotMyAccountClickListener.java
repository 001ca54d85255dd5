/*
 * Click handler for the not-my-account button. It takes the phone, the profile info and the
 * AuthDelegate held in p from the current ExistingProfilePresenter. When
 * navigator.config.confirmExistingProfile is unset it calls the navigator's proceedWithProfile
 * directly. When it is set, it first shows a modal bottom sheet whose yes and no buttons both go
 * to one PhoneConfirmDialogListener built from the same values. The sheet and the listener share
 * one ScreenFunnelTracker for the HAVE_ACCOUNT_QUESTION screen.
 */
package auth.existingprofile;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.my.mygamesapp.R;
import com.vk.auth.base.BaseAuthFragment;
import com.vk.auth.main.AuthStatSender;
import com.vk.core.extensions.ContextExtKt;
import com.vk.core.ui.bottomsheet.ModalBottomSheet;
import com.vk.stat.scheme.SchemeStat;
import com.vk.superapp.api.dto.auth.VkAuthProfileInfo;

import app.auth.silent.AuthDelegate;
import app.auth.silent.PhoneConfirmDialogListener;
import app.auth.silent.SignUpNavigator;
import app.auth.ui.ScreenFunnelTracker;
import app.superapp.util.AppUtilsKt;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class NotMyAccountClickListener implements View.OnClickListener {

    public final ExistingProfileBaseFragment fragment;

    public NotMyAccountClickListener(ExistingProfileBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BaseAuthFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ExistingProfilePresenter presenter = (ExistingProfilePresenter) fragment.getPresenter();
        String sid = presenter.A().l;
        if (sid != null) {
            AuthStatSender statSender = presenter.authStatSender;
            Objects.requireNonNull(statSender);
            Intrinsics.checkNotNullParameter(statSender, "this");
            Intrinsics.checkNotNullParameter(sid, "sid");
        }
        SignUpNavigator navigator = presenter.C();
        VkAuthProfileInfo profileInfo = presenter.profileInfo;
        String phone = presenter.phone;
        AuthDelegate authDelegate = presenter.p;
        Intrinsics.checkNotNullParameter(profileInfo, "vkAuthProfileInfo");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(authDelegate, "authDelegate");
        Intrinsics.checkNotNullParameter(profileInfo, "vkAuthProfileInfo");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(authDelegate, "authDelegate");
        // The flag picks the path: when set, a confirmation sheet is shown; when unset, the flow
        // proceeds at once with the same three values.
        if (navigator.config.confirmExistingProfile) {
            Drawable drawable = AppCompatResources.getDrawable(navigator.context, R.drawable.vk_icon_user_circle_outline_56);
            // A missing resource leaves the sheet without an icon rather than failing.
            if (drawable == null) {
                drawable = null;
            } else {
                // mutate gives this drawable its own state, so the tint does not change other
                // drawables loaded from the same resource.
                drawable.mutate();
                drawable.setTint(ContextExtKt.resolveColor(navigator.context, R.attr.vk_landing_primary_button_background));
            }
            ScreenFunnelTracker tracker;
            // One tracker instance is shared by the listener and the sheet builder, so both report
            // the HAVE_ACCOUNT_QUESTION screen through the same object.
            ScreenFunnelTracker sheetTracker = tracker = new ScreenFunnelTracker(SchemeStat.EventScreen.HAVE_ACCOUNT_QUESTION, true);
            PhoneConfirmDialogListener listener = new PhoneConfirmDialogListener(tracker, navigator, profileInfo, phone, authDelegate);
            ModalBottomSheet.Builder builder = new ModalBottomSheet.Builder(navigator.context, sheetTracker);
            AppUtilsKt.applySuperappTheme(builder);
            builder.params.icon = drawable;
            builder.setTitle(R.string.vk_connect_profile_exists_question_vkid);
            builder.setPositiveButton(R.string.vk_connect_profile_exists_yes, listener);
            String string = builder.context.getString(R.string.vk_connect_profile_exists_no);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(textId)");
            // The negative button takes a resolved string while the positive button takes a
            // resource id; both route to the same listener.
            builder.setNegativeButton(string, listener);
            // NotMyAccount is the tag the sheet is shown under.
            builder.show("NotMyAccount");
        } else {
            navigator.proceedWithProfile(profileInfo, phone, authDelegate);
        }
    }
}
