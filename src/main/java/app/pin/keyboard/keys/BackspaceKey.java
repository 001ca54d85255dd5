package app.pin.keyboard.keys;

import android.view.View;

import com.vk.pin.views.keyboard.PinKeyboardView;

import kotlin.jvm.internal.Intrinsics;

/**
 * A click calls listener.onDelete(false) and a long click calls listener.onDelete(true). A null listener is
 * ignored. This is the only key that reports long-click support.
 */
public final class BackspaceKey extends KeyboardKey<PinKeyboardView.KeysListener> {
    public BackspaceKey(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public void onLongClick(PinKeyboardView.KeysListener listener) {
        if (listener != null) {
            listener.onDelete(true);
        }
    }

    @Override
    public void onClick(PinKeyboardView.KeysListener listener) {
        if (listener != null) {
            listener.onDelete(false);
        }
    }

    @Override
    public boolean isLongClickSupported() {
        return true;
    }
}
