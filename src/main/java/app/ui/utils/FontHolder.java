package app.ui.utils;

import android.graphics.Typeface;

public final class FontHolder {

    /**
     * Shared by every caller in the process. It stays null until something assigns it.
     */
    public static Typeface typeface;
}
