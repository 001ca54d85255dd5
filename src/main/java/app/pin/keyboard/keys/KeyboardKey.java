/*
 * Base for keyboard keys. It holds the key's view, and its click and long-click handlers do
 * nothing unless a subclass overrides them.
 */
package app.pin.keyboard.keys;

import android.view.View;

import com.vk.pin.views.keyboard.PinKeyboardView;

import kotlin.jvm.internal.Intrinsics;

public abstract class KeyboardKey<T extends PinKeyboardView.KeysListener> {
    public final View view;

    public KeyboardKey(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    public void onLongClick(T listener) {
    }

    public void onClick(T listener) {
    }

    /**
     * Subclasses that handle long presses override this to return true.
     */
    public boolean isLongClickSupported() {
        return false;
    }
}
