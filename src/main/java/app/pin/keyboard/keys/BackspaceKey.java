package app.pin.keyboard.keys;

import android.view.View;

import com.vk.pin.views.keyboard.PinKeyboardView;

import kotlin.jvm.internal.Intrinsics;

/**
 * A click calls listener.e(false) and a long click calls listener.e(true). A null listener is
 * ignored. This is the only key that reports long-click support.
 */
public final class BackspaceKey extends KeyboardKey<PinKeyboardView.a> {
    public BackspaceKey(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public void onLongClick(PinKeyboardView.a listener) {
        if (listener != null) {
            listener.e(true);
        }
    }

    @Override
    public void onClick(PinKeyboardView.a listener) {
        if (listener != null) {
            listener.e(false);
        }
    }

    @Override
    public boolean isLongClickSupported() {
        return true;
    }
}
