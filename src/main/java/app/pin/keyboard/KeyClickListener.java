/*
 * Wires one key of a PinKeyboardView to a view's click events. keysLocked and keysListener are
 * read when the click happens, so changes made after wiring still take effect.
 */
package app.pin.keyboard;

import android.view.View;

import com.vk.pin.views.keyboard.PinKeyboardView;

import app.pin.keyboard.keys.KeyboardKey;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a click to its key with PinKeyboardView.keysListener, and only while PinKeyboardView.keysLocked is false.
 */
public final class KeyClickListener implements View.OnClickListener {
    public final PinKeyboardView keyboardView;
    public final KeyboardKey key;

    public KeyClickListener(PinKeyboardView pinKeyboardView, KeyboardKey keyboardKey) {
        this.keyboardView = pinKeyboardView;
        this.key = keyboardKey;
    }

    @Override
    public final void onClick(View view) {
        PinKeyboardView pinKeyboardView = this.keyboardView;
        KeyboardKey keyboardKey = this.key;
        Intrinsics.checkNotNullParameter(pinKeyboardView, "this$0");
        Intrinsics.checkNotNullParameter(keyboardKey, "$key");
        if (!pinKeyboardView.keysLocked) {
            // keysListener may be null. The digit and backspace keys ignore a null listener, and
            // the base key ignores every click.
            keyboardKey.onClick(pinKeyboardView.keysListener);
        }
    }
}
