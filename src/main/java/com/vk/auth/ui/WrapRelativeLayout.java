/*
 * A RelativeLayout whose suggested minimum size comes only from its own minimum width and height,
 * so a background's intrinsic size does not enlarge it.
 */
package com.vk.auth.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public final class WrapRelativeLayout extends RelativeLayout {
    public WrapRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public int getSuggestedMinimumHeight() {
        return getMinimumHeight();
    }

    @Override
    public int getSuggestedMinimumWidth() {
        return getMinimumWidth();
    }

    public WrapRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
