package com.vk.superapp.welleza.checkout.feature.pin;

import android.content.Context;
import android.widget.ImageView;

import com.my.mygamesapp.R;
import com.vk.pin.views.keyboard.PinKeyboardView;
import com.vk.superapp.welleza.checkout.feature.verification.keyboard.keys.CheckoutPinKeyboardFactory;

import app.lists.paging.RegistrationTrackingUtils;
import app.pin.keyboard.IconKeyView;
import app.pin.keyboard.KeyParams;
import app.pin.keyboard.keys.KeyboardKey;
import app.ui.theme.ThemeUtils;
import i.q.v.s.c.p.i.y.verification.PayVerificationViewHolder;

/**
 * The checkout PIN pad where the device has biometrics: the bottom-left key (the standard pad's
 * empty one) asks for the fingerprint ({@link PayVerificationViewHolder}); the other keys are the
 * standard ones.
 */
public final class CheckoutPinBiometricKeyboardFactory extends CheckoutPinKeyboardFactory {
    /** Position of the standard pad's empty key, left of 0. */
    private static final int BIOMETRIC_KEY = 9;

    private final KeyParams keyParams;

    public CheckoutPinBiometricKeyboardFactory(KeyParams keyParams) {
        super(keyParams);
        this.keyParams = keyParams;
    }

    @Override
    public KeyboardKey<? super PinKeyboardView.KeysListener> createKeyboardKey(Context context, int index) {
        if (index != BIOMETRIC_KEY) {
            return getDelegate().createKeyboardKey(context, index);
        }
        ImageView icon = new IconKeyView(getDelegate(), context);
        ThemeUtils.INSTANCE.tintImage(icon, R.drawable.vk_icon_fingerprint_outline_28, R.attr.vk_icon_secondary);
        icon.setScaleType(ImageView.ScaleType.CENTER);
        icon.setContentDescription(context.getString(R.string.vk_pay_checkout_biometric_create_token_dialog_title));
        icon.setLayoutParams(RegistrationTrackingUtils.createLayoutParams(getDelegate(), keyParams));
        icon.setBackgroundResource(keyParams.keyBackgroundRes != 0 ? keyParams.keyBackgroundRes : R.drawable.pin_remove_button_bg);
        return new PayVerificationViewHolder(icon);
    }
}
