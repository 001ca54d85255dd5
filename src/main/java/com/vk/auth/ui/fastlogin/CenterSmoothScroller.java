/*
 * Slows smooth scrolling to four times the default time per pixel: 100 / densityDpi ms, so 0.625
 * ms per pixel at 160 dpi.
 */
package com.vk.auth.ui.fastlogin;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class CenterSmoothScroller extends LinearSmoothScroller {
    public CenterSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 25.0f / displayMetrics.densityDpi * 4.0f;
    }
}
