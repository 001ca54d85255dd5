/*
 * A PIN keyboard factory that passes the context and key index straight to the delegate from its
 * parent factory. It builds no keys on its own.
 */
package com.vk.superapp.welleza.checkout.feature.pin;

import android.content.Context;

import androidx.annotation.Keep;

import app.pin.keyboard.KeyParams;
import app.pin.keyboard.keys.KeyboardKey;

import com.vk.pin.views.keyboard.PinKeyboardView;
import com.vk.superapp.welleza.checkout.feature.verification.keyboard.keys.CheckoutPinKeyboardFactory;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class CheckoutPinNoBiometricKeyboardFactory extends CheckoutPinKeyboardFactory {

    public CheckoutPinNoBiometricKeyboardFactory(KeyParams keyParams) {
        super(keyParams);
        Intrinsics.checkNotNullParameter(keyParams, "keyParams");
    }

    @Override
    public KeyboardKey<? super PinKeyboardView.KeysListener> createKeyboardKey(Context context, int index) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Every index goes to getDelegate(), so the key that appears at a given position depends
        // entirely on that delegate.
        return getDelegate().createKeyboardKey(context, index);
    }
}
