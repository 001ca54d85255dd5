package app.vk.auth;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.auth.silent.PhoneHintProvider;

/**
 * How the client app dresses the auth screens: whether the header is shown, the logo drawable and
 * its view, and the phone-number hint source of the phone screen. The app supplies an
 * implementation (AuthHeaderProvider) to the auth library's config.
 */
public abstract class ClientUiCustomization {

    /** Whether the auth screens show their header. */
    public abstract boolean isHeaderEnabled();

    /** The phone-number hint source for the given screen; null when the app offers none. */
    public abstract PhoneHintProvider createPhoneHintProvider(Fragment fragment);

    /** The logo drawn on the auth screens. */
    public abstract Drawable getLogo(Context context);

    /** Sets up the view that holds the logo. */
    public abstract void setupLogoView(ImageView imageView);
}
