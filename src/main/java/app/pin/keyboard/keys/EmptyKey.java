/*
 * Key that has no click behaviour, because it keeps the base class's no-op handlers.
 */
package app.pin.keyboard.keys;

import android.view.View;

import com.vk.pin.views.keyboard.PinKeyboardView;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyKey extends KeyboardKey<PinKeyboardView.KeysListener> {
    public EmptyKey(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }
}
