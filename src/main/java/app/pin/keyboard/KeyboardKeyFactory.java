/*
 * Contract a PIN keyboard uses to build keys by position and to size them from the available width
 * and height.
 */
package app.pin.keyboard;

import android.content.Context;

import com.vk.pin.views.keyboard.PinKeyboardView;

import app.pin.keyboard.keys.KeyboardKey;

public interface KeyboardKeyFactory {
    KeyboardKey<? super PinKeyboardView.KeysListener> createKeyboardKey(Context context, int position);

    int getActualSize(int width, int height);

    int getKeysCount();

    int getMaxSize(int width, int height);

    int getMinSize(int width, int height);
}
