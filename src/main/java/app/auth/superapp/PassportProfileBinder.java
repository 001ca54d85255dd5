package app.auth.superapp;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.account.anonymous.ProfileShortInfo;
import app.kit.superapp.bridge.image.ImageController;
import app.ui.theme.ThemeUtils;

import com.my.mygamesapp.R;
import com.vk.auth.passport.VkBasePassportView;
import com.vk.auth.utils.AuthUtils;
import com.vk.core.extensions.ViewExtKt;
import com.vk.core.ui.image.VKImageController;

public final class PassportProfileBinder {

    public final VkBasePassportView view;
    public final VKImageController<View> avatarController;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * Both text views are looked up once; if view lacks either id, that field is null and bind
     * fails.
     */
    public PassportProfileBinder(VkBasePassportView view, VKImageController<? extends View> avatarController) {
        this.view = view;
        this.avatarController = (VKImageController<View>) avatarController;
        this.titleView = (TextView) view.findViewById(R.id.vk_passport_title);
        this.subtitleView = (TextView) view.findViewById(R.id.vk_passport_subtitle);
    }

    /**
     * Text is only set when a value exists, so on a repeated bind a null leaves the earlier text
     * in place.
     */
    public final void bind(ProfileShortInfo profile) {
        Context context = view.getContext();
        float borderWidth = AuthUtils.a(0.5F);
        int borderColor = ThemeUtils.resolveColor(context, R.attr.vk_image_border);
        VKImageController.a options = new VKImageController.a(0.0F, true, null, R.drawable.vk_user_placeholder_icon_64, null,
                null, null, borderWidth, borderColor, null, 629);
        ((ImageController) (Object) avatarController).g(profile.photo200, options);

        String fullName = profile.getFullName();
        String title = fullName != null && !o.o.a.q(fullName) ? profile.getFullName() : null;

        String phone = profile.phone;
        String subtitle;
        if (phone != null && !o.o.a.q(phone) && profile.phone != null) {
            subtitle = o.o.a.y(profile.phone, '*', '\u00b7', false, 4);
        } else {
            subtitle = null;
        }

        String emailValue = profile.email;
        String email = emailValue != null && !o.o.a.q(emailValue) ? profile.email : null;

        // the first available of name, phone and email becomes the title, the next one the subtitle
        if (title != null) {
            // The name stays the title; email fills the subtitle only when there is no phone.
            if (subtitle == null) {
                subtitle = email;
            }
        } else if (subtitle == null) {
            // Only email may be left: it becomes the title and the subtitle stays empty.
            title = email;
            subtitle = null;
        } else {
            // No name: the phone moves up to the title and email takes the subtitle.
            title = subtitle;
            subtitle = email;
        }

        if (title != null) {
            titleView.setText(title);
            ViewExtKt.w(titleView);
        } else {
            ViewExtKt.l(titleView);
        }
        if (subtitle != null) {
            subtitleView.setText(subtitle);
            ViewExtKt.w(subtitleView);
        } else {
            ViewExtKt.l(subtitleView);
        }
    }
}
