/*
 * Builds the twelve keys of a 3-by-4 PIN keyboard and sizes them: digit keys with centred text,
 * one blank key and a backspace icon. Each view is wrapped in a KeyboardKey and given layout
 * params and a background from KeyParams. The key views call back into this factory from onMeasure
 * through makeSquareMeasureSpec, so each of them measures itself as a square of getActualSize. Two
 * fields change with use: the digit counter and the cached maximum size.
 */
package app.pin.keyboard;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.my.mygamesapp.R;
import com.vk.core.util.Screen;
import com.vk.pin.views.keyboard.PinKeyboardView;

import app.lists.paging.RegistrationTrackingUtils;
import app.pin.keyboard.keys.BackspaceKey;
import app.pin.keyboard.keys.DigitKey;
import app.pin.keyboard.keys.EmptyKey;
import app.pin.keyboard.keys.KeyboardKey;
import app.ui.theme.ThemeUtils;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultKeyboardKeyFactory implements KeyboardKeyFactory {
    /**
     * Zero means not yet computed. If the computed size is itself 0, as when width is under 3 or
     * height under 4, every call computes it again.
     */
    public int cachedMaxSize;
    public final KeyParams keyParams;
    public final int keysCount = 12;
    /**
     * Digit labels come from call order, not position. The first nine digit keys get 1 to 9 and
     * the tenth gets 10 % 10 = 0. Labels match the grid only if positions 0..8 and then 10 are
     * each created once, in ascending order; an eleventh digit key would read 1 again.
     */
    public int nextDigit = 1;

    public DefaultKeyboardKeyFactory(KeyParams keyParams2) {
        Intrinsics.checkNotNullParameter(keyParams2, "keyParams");
        this.keyParams = keyParams2;
    }

    // Exact measure spec of the key's actual size, used for both width and height so keys stay square.
    public static final int makeSquareMeasureSpec(DefaultKeyboardKeyFactory factory, int widthMeasureSpec, int heightMeasureSpec) {
        Objects.requireNonNull(factory);
        Intrinsics.checkNotNullParameter(factory, "this");
        return View.MeasureSpec.makeMeasureSpec(factory.getActualSize(View.MeasureSpec.getSize(widthMeasureSpec),
                View.MeasureSpec.getSize(heightMeasureSpec)), 1073741824);
    }

    // Positions 0..8 and 10 are digit keys, 9 is an empty key, 11 is backspace.
    @Override
    public KeyboardKey<? super PinKeyboardView.KeysListener> createKeyboardKey(Context context, int position) {
        Intrinsics.checkNotNullParameter(context, "context");
        KeyboardKey key;
        if ((position >= 0 && position <= 8) || position == 10) {
            int digit = nextDigit++ % 10;
            TextKeyView textView = new TextKeyView(this, context);
            if (Build.VERSION.SDK_INT >= 27) {
                // Text autosizes uniformly from 16 to 24 in steps of 1, and unit 1 is
                // TypedValue.COMPLEX_UNIT_DIP.
                textView.setAutoSizeTextTypeUniformWithConfiguration(16, 24, 1, 1);
            } else {
                textView.setAutoSizeTextTypeUniformWithConfiguration(16, 24, 1, 1);
            }
            textView.setText(String.valueOf(digit));
            // Gravity 17 is Gravity.CENTER.
            textView.setGravity(17);
            textView.setTypeface(null, this.keyParams.textStyle);
            textView.setTextColor(ThemeUtils.getThemeColor(context, R.attr.vk_text_primary));
            String digitText = String.valueOf(digit);
            key = new DigitKey(textView, digitText);
        } else if (position == 9) {
            key = new EmptyKey(new EmptyKeyView(this, context));
        } else {
            // Any position below 0 or above 11 ends up here and throws.
            if (position != 11) {
                throw new IllegalArgumentException();
            }
            ImageView iconView = new IconKeyView(this, context);
            ThemeUtils.INSTANCE.tintImage(iconView, R.drawable.vk_icon_backspace_outline_28, R.attr.vk_icon_secondary);
            iconView.setScaleType(ImageView.ScaleType.CENTER);
            key = new BackspaceKey(iconView);
        }
        Intrinsics.checkNotNullParameter(key, "key");
        View keyView = key.view;
        keyView.setLayoutParams(RegistrationTrackingUtils.createLayoutParams(this, this.keyParams));
        if (key instanceof EmptyKey) {
            // The blank key always loses its background, whatever keyBackgroundRes holds.
            keyView.setBackground(null);
        } else {
            int keyBackgroundRes = this.keyParams.keyBackgroundRes;
            // A nonzero keyBackgroundRes overrides the per-type defaults for both digit and
            // backspace keys.
            if (keyBackgroundRes != 0) {
                keyView.setBackgroundResource(keyBackgroundRes);
            } else if (key instanceof BackspaceKey) {
                keyView.setBackgroundResource(R.drawable.pin_remove_button_bg);
            } else if (key instanceof DigitKey) {
                keyView.setBackgroundResource(R.drawable.pin_button_grey);
            }
        }
        return key;
    }

    @Override
    public int getActualSize(int width, int height) {
        // The key views use this one value as both width and height.
        return RegistrationTrackingUtils.clampSize(this, width, height);
    }

    @Override
    public int getKeysCount() {
        return this.keysCount;
    }

    // The keyboard is laid out as 3 columns by 4 rows; the result is cached after the first call.
    @Override
    public int getMaxSize(int width, int height) {
        // Once cached, width and height are ignored, so a later call with a different space still
        // returns the first result.
        int cached = cachedMaxSize;
        if (cached != 0) {
            return cached;
        }
        Intrinsics.checkNotNullParameter(this, "this");
        int defaultSize = Screen.dp(76);
        // The default size is used only if four rows and three columns of it fit. It is shrunk by
        // maxSizeDiff when Screen.density() is at most 1.5.
        if (defaultSize * 4 <= height && defaultSize * 3 <= width) {
            return cachedMaxSize = defaultSize - (Screen.density() <= 1.5 ? keyParams.maxSizeDiff : 0);
        }
        // For example, width 300 and height 360 give min(100, 90) = 90. maxSizeDiff is not applied
        // on this path.
        return cachedMaxSize = Math.min(width / 3, height / 4);
    }

    @Override
    public int getMinSize(int width, int height) {
        Intrinsics.checkNotNullParameter(this, "this");
        // Fixed minimum that does not depend on width or height.
        return Screen.dp(24);
    }
}
