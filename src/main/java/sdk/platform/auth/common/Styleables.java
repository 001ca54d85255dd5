package sdk.platform.auth.common;

import com.my.mygamesapp.R;

/**
 * The auth views' attribute arrays, as their constructors read them by index.
 */
public final class Styleables {
    /** VkAuthTintTextView: drawableTint, then the bottom, end, left, right, start, default, mode and top tints. */
    public static final int[] VkAuthTintTextView = R.styleable.VkAuthTintTextView;

    private Styleables() {
    }
}
