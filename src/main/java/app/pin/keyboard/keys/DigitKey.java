package app.pin.keyboard.keys;

import android.view.View;

import com.vk.pin.views.keyboard.PinKeyboardView;

import kotlin.jvm.internal.Intrinsics;

/**
 * On click, passes its digit string to listener.onKeyPressed. A null listener makes the click a no-op.
 */
public final class DigitKey extends KeyboardKey<PinKeyboardView.KeysListener> {
    public final String digit;

    public DigitKey(View view, String digit) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(digit, "digit");
        this.digit = digit;
    }

    @Override
    public void onClick(PinKeyboardView.KeysListener listener) {
        if (listener != null) {
            listener.onKeyPressed(this.digit);
        }
    }
}
