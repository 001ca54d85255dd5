/*
 * A single PIN dot view that redraws itself for a DotState. updateState first sets the background
 * chosen by getBackgroundForState, then applyStateColor tints that same background with a theme
 * color from getColorAttrForState, so the order of the two calls matters. Each step is a public
 * overridable method.
 */
package com.vk.pin.views.dots.base;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.my.mygamesapp.R;
import com.vk.core.util.Screen;
import com.vk.pin.views.dots.PinDotsView.DotState;

import app.ui.theme.ThemeUtils;

import kotlin.jvm.internal.Intrinsics;

public class Dot extends View {
    public Dot(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public void updateState(DotState dotState) {
        Intrinsics.checkNotNullParameter(dotState, "state");
        setBackground(getBackgroundForState(dotState));
        applyStateColor(dotState);
    }

    public Drawable getBackgroundForState(DotState dotState) {
        Intrinsics.checkNotNullParameter(dotState, "state");
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Idle uses pin_dot_background; Filled, Error and Success all use
        // pin_dot_background_filled.
        return ThemeUtils.getDrawable2(context, dotState == DotState.Idle ? R.drawable.pin_dot_background : R.drawable.pin_dot_background_filled);
    }

    public int getColorAttrForState(DotState dotState) {
        Intrinsics.checkNotNullParameter(dotState, "state");
        // Error maps to colorError, Success to vk_accent, and both Idle and Filled to the
        // placeholder foreground attribute.
        return dotState == DotState.Error ? R.attr.colorError : dotState == DotState.Success ? R.attr.vk_accent : R.attr.vk_placeholder_icon_foreground_primary;
    }

    public void applyStateColor(DotState dotState) {
        Intrinsics.checkNotNullParameter(dotState, "state");
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        int themeColor = ThemeUtils.getThemeColor(context, getColorAttrForState(dotState));
        // For Idle only a 2dp stroke is colored, and only when the background is a
        // GradientDrawable; otherwise the color is not applied.
        if (dotState == DotState.Idle) {
            Drawable background = getBackground();
            GradientDrawable gradientDrawable = background instanceof GradientDrawable ? (GradientDrawable) background : null;
            if (gradientDrawable != null) {
                gradientDrawable.setStroke(Screen.dp(2), themeColor);
                return;
            }
            return;
        }
        Drawable background2 = getBackground();
        // Mutating first keeps the color filter from reaching other drawables loaded from the same
        // resource; SRC_IN keeps the drawable's shape and replaces its color.
        background2.mutate();
        background2.setColorFilter(new PorterDuffColorFilter(themeColor, PorterDuff.Mode.SRC_IN));
    }
}
