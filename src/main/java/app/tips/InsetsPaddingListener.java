/*
 * Turns window insets into horizontal padding on a TipAnchorView, keeping its content clear of
 * side system bars and, on Android P and later, a display cutout. Top and bottom padding are kept
 * as they are. The insets are returned unchanged rather than consumed.
 */
package app.tips;

import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import app.ui.utils.VersionUtils;
import com.vk.core.tips.TipAnchorView;

import kotlin.jvm.internal.Intrinsics;

public final class InsetsPaddingListener implements View.OnApplyWindowInsetsListener {

    public final TipAnchorView view;

    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        FrameLayout frameLayout = this.view;
        Intrinsics.checkNotNullParameter(frameLayout, "$view");
        int safeInsetLeft;
        // Stable insets do not change when system bars are shown or hidden transiently.
        int insetLeft = windowInsets.getStableInsetLeft();
        int safeInsetRight;
        int insetRight = windowInsets.getStableInsetRight();
        if (VersionUtils.isAtLeastP()) {
            // A cutout's safe inset is used only for a side with no stable inset. E.g. stable left
            // 0 with a 90-pixel cutout gives padding 90, while a stable 48 stays 48 even if the
            // cutout is larger.
            if (insetLeft <= 0) {
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                // A window without a cutout reports null, which gives 0.
                if (displayCutout == null) {
                    safeInsetLeft = 0;
                } else {
                    safeInsetLeft = displayCutout.getSafeInsetLeft();
                }
                insetLeft = safeInsetLeft;
            }
            if (insetRight <= 0) {
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                if (displayCutout == null) {
                    safeInsetRight = 0;
                } else {
                    safeInsetRight = displayCutout.getSafeInsetRight();
                }
                insetRight = safeInsetRight;
            }
        }
        // Overwrites the left and right padding on every dispatch, so padding set there elsewhere
        // does not survive.
        frameLayout.setPadding(insetLeft, frameLayout.getPaddingTop(), insetRight, frameLayout.getPaddingBottom());
        return windowInsets;
    }

    public InsetsPaddingListener(TipAnchorView view) {
        this.view = view;
    }
}
