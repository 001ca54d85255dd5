package com.vk.superapp.welleza.checkout.feature.verification.keyboard.keys;

import app.pin.keyboard.DefaultKeyboardKeyFactory;
import app.pin.keyboard.KeyParams;
import app.pin.keyboard.KeyboardKeyFactory;

/**
 * Base of the checkout PIN pads: the standard 3x4 pad of {@link DefaultKeyboardKeyFactory} supplies
 * the sizes and key count, and subclasses decide which key goes at each position, taking the
 * standard keys from {@link #getDelegate()}.
 */
public abstract class CheckoutPinKeyboardFactory implements KeyboardKeyFactory {
    private final DefaultKeyboardKeyFactory delegate;

    public CheckoutPinKeyboardFactory(KeyParams keyParams) {
        this.delegate = new DefaultKeyboardKeyFactory(keyParams);
    }

    /** The standard pad; one per factory, because it keeps per-keyboard state. */
    public final DefaultKeyboardKeyFactory getDelegate() {
        return delegate;
    }

    @Override
    public int getActualSize(int width, int height) {
        return delegate.getActualSize(width, height);
    }

    @Override
    public int getKeysCount() {
        return delegate.getKeysCount();
    }

    @Override
    public int getMaxSize(int width, int height) {
        return delegate.getMaxSize(width, height);
    }

    @Override
    public int getMinSize(int width, int height) {
        return delegate.getMinSize(width, height);
    }
}
