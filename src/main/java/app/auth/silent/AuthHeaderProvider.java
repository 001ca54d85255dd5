/*
 * UI customisation for the auth screens. It always enables the header, keeps the logo view hidden,
 * and hands out a phone-hint helper only when the constructor's z flag is set. uiInfo is stored as
 * given.
 */
package app.auth.silent;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.vk.auth.ClientUiCustomization;
import app.auth.phone.VkIdLogoDrawableFactory;
import com.my.mygamesapp.R;
import com.vk.core.extensions.ViewExtKt;
import kotlin.jvm.internal.Intrinsics;

public class AuthHeaderProvider extends ClientUiCustomization {
    /**
     * Set from the constructor's z and read by createPhoneHintProvider: true yields a
     * PhoneHintHelper for the fragment, false yields null.
     */
    public final boolean showLogo;
    public final VkClientUiInfo uiInfo;

    public AuthHeaderProvider(VkClientUiInfo uiInfo, boolean z) {
        Intrinsics.checkNotNullParameter((Object) uiInfo, "uiInfo");
        this.uiInfo = uiInfo;
        this.showLogo = z;
    }

    @Override
    public boolean isHeaderEnabled() {
        return true;
    }

    @Override
    public PhoneHintProvider createPhoneHintProvider(Fragment fragment) {
        Intrinsics.checkNotNullParameter((Object) fragment, "fragment");
        if (this.showLogo) {
            return new PhoneHintHelper(fragment);
        }
        return null;
    }

    @Override
    public Drawable getLogo(Context context) {
        VkIdLogoDrawableFactory vkIdLogoDrawableFactory = VkIdLogoDrawableFactory.INSTANCE;
        Intrinsics.checkNotNullParameter((Object) context, "context");
        // Returns the VK ID logo drawable tinted with this theme attribute, resolved through the
        // given context.
        return vkIdLogoDrawableFactory.tintLogoDrawable(context, R.attr.vk_placeholder_icon_foreground_secondary);
    }

    @Override
    public void setupLogoView(ImageView imageView) {
        Intrinsics.checkNotNullParameter((Object) imageView, "logoView");
        // The logo view is set to gone whatever getLogo returns and whatever showLogo holds.
        ViewExtKt.setGone(imageView);
    }
}
