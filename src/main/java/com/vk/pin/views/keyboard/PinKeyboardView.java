package com.vk.pin.views.keyboard;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.pin.keyboard.DefaultKeyboardKeyFactory;
import app.pin.keyboard.KeyClickListener;
import app.pin.keyboard.KeyLongClickListener;
import app.pin.keyboard.KeyParams;
import app.pin.keyboard.KeyboardKeyFactory;
import app.pin.keyboard.keys.KeyboardKey;

/**
 * PIN pad: the keys of a {@link KeyboardKeyFactory} laid out in rows of three, top to bottom.
 * Clicks and long presses go to the key, which reports digits and deletes to {@link #keysListener};
 * while {@link #keysLocked} is set the keys ignore presses.
 */
public final class PinKeyboardView extends LinearLayout {
    /** Keys per row: the pad is three columns wide. */
    public static final int KEYS_PER_ROW = 3;

    public final List<KeyboardKey<? super KeysListener>> keys = new ArrayList<>();
    public KeysListener keysListener;
    public boolean keysLocked;

    public PinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setKeyboardKeyFactory(new DefaultKeyboardKeyFactory(defaultKeyParams()));
    }

    /** The pad's key look: no margins, the keys' own backgrounds, plain text. */
    public static KeyParams defaultKeyParams() {
        return new KeyParams(0, 0, 0, 0, 0, Typeface.NORMAL, 0);
    }

    /** Lays the pad out anew with the keys of {@code factory} (the screen's pad, e.g. with a biometric key). */
    public void setKeyboardKeyFactory(KeyboardKeyFactory factory) {
        removeAllViews();
        keys.clear();
        Context context = getContext();
        LinearLayout row = null;
        for (int position = 0; position < factory.getKeysCount(); position++) {
            if (position % KEYS_PER_ROW == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            KeyboardKey<? super KeysListener> key = factory.createKeyboardKey(context, position);
            key.view.setOnClickListener(new KeyClickListener(this, key));
            if (key.isLongClickSupported()) {
                key.view.setOnLongClickListener(new KeyLongClickListener(this, key));
            }
            row.addView(key.view);
            keys.add(key);
        }
    }

    public void setOnKeysListener(KeysListener listener) {
        this.keysListener = listener;
    }

    /** Receives the presses of the pad. */
    public interface KeysListener {
        /** A digit key was pressed. */
        void onKeyPressed(String key);

        /** Backspace: a click removes one digit, a long press ({@code clearAll}) all of them. */
        void onDelete(boolean clearAll);
    }
}
