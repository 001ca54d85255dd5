/*
 * Fills the passport header view from a ProfileShortInfo. It loads the avatar through the image
 * controller and shows up to two text lines chosen from name, phone and email. The title and
 * subtitle views are looked up once in the constructor. bind sets or hides both lines on every
 * call, so it can run again for each new profile. A line with no text is set gone rather than left
 * empty.
 */
package app.auth.superapp;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.account.anonymous.ProfileShortInfo;
import app.ui.theme.ThemeUtils;

import com.my.mygamesapp.R;
import com.vk.auth.passport.VkBasePassportView;
import com.vk.auth.utils.AuthUtils;
import com.vk.core.extensions.ViewExtKt;
import com.vk.core.ui.image.VKImageController;
import kotlin.text.StringsKt;

public final class PassportProfileBinder {

    public final VkBasePassportView view;
    public final VKImageController<View> avatarController;
    public final TextView titleView;
    public final TextView subtitleView;

    public PassportProfileBinder(VkBasePassportView view, VKImageController<? extends View> avatarController) {
        this.view = view;
        this.avatarController = (VKImageController<View>) avatarController;
        this.titleView = (TextView) view.findViewById(R.id.vk_passport_title);
        this.subtitleView = (TextView) view.findViewById(R.id.vk_passport_subtitle);
    }

    public final void bind(ProfileShortInfo profile) {
        Context context = view.getContext();
        float borderWidth = AuthUtils.INSTANCE.dpToPx(0.5F);
        int borderColor = ThemeUtils.getThemeColor(context, R.attr.vk_image_border);
        // The 0.5 dp border width and the border color from the theme go into the image params
        // together with the placeholder icon.
        VKImageController.ImageParams options = new VKImageController.ImageParams(0.0F, true, R.drawable.vk_user_placeholder_icon_64, borderWidth, borderColor, null);
        avatarController.load(profile.photo200, options);

        String fullName = profile.getFullName();
        // A blank value counts as missing, so a name made only of spaces gives a null title.
        String title = fullName != null && !StringsKt.isBlank(fullName) ? profile.getFullName() : null;

        String phone = profile.phone;
        String subtitle;
        if (phone != null && !StringsKt.isBlank(phone) && profile.phone != null) {
            // Masked digits are shown with a middle dot, so "+7 *** 45" becomes "+7 ··· 45".
            subtitle = StringsKt.replace(profile.phone, '*', '\u00b7', false);
        } else {
            subtitle = null;
        }

        String emailValue = profile.email;
        String email = emailValue != null && !StringsKt.isBlank(emailValue) ? profile.email : null;

        // the first available of name, phone and email becomes the title, the next one the subtitle
        if (title != null) {
            if (subtitle == null) {
                subtitle = email;
            }
        } else if (subtitle == null) {
            // With only an email, it becomes the title and no subtitle is shown.
            title = email;
            subtitle = null;
        } else {
            // Example: with no name, the phone "+7 ··· 45" and an email, the phone moves up to the
            // title and the email fills the subtitle.
            title = subtitle;
            subtitle = email;
        }

        if (title != null) {
            titleView.setText(title);
            ViewExtKt.setVisible(titleView);
        } else {
            ViewExtKt.setGone(titleView);
        }
        if (subtitle != null) {
            subtitleView.setText(subtitle);
            ViewExtKt.setVisible(subtitleView);
        } else {
            ViewExtKt.setGone(subtitleView);
        }
    }
}
