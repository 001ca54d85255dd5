package app.pin.keyboard;

import android.view.View;

import com.vk.pin.views.keyboard.PinKeyboardView;

import app.pin.keyboard.keys.KeyboardKey;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a long press to its key, and only while PinKeyboardView.keysLocked is false.
 */
public final class KeyLongClickListener implements View.OnLongClickListener {
    public final PinKeyboardView keyboardView;
    public final KeyboardKey key;

    public KeyLongClickListener(PinKeyboardView pinKeyboardView, KeyboardKey keyboardKey) {
        this.keyboardView = pinKeyboardView;
        this.key = keyboardKey;
    }

    @Override
    public final boolean onLongClick(View view) {
        PinKeyboardView pinKeyboardView = this.keyboardView;
        KeyboardKey keyboardKey = this.key;
        Intrinsics.checkNotNullParameter(pinKeyboardView, "this$0");
        Intrinsics.checkNotNullParameter(keyboardKey, "$key");
        // Returns true even when keysLocked is set and the key is skipped, so the press is still consumed
        // and no click follows.
        if (!pinKeyboardView.keysLocked) {
            keyboardKey.onLongClick(pinKeyboardView.keysListener);
        }
        return true;
    }
}
