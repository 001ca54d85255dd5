/*
 * Stores the bottom mandatory system-gesture inset in the sheet behavior's d. When its v reference
 * is set, the listener then calls D and asks the referenced view for a new layout while n equals
 * 4.
 */
package app.browser.insets.sheet;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;
import com.vk.superapp.browser.ui.slide.bottomsheet.SlideBottomSheetBehavior;

public class SheetInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {
    public final SlideBottomSheetBehavior behavior;

    public SheetInsetsListener(SlideBottomSheetBehavior slideBottomSheetBehavior) {
        behavior = slideBottomSheetBehavior;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat compat, ViewUtils.RelativePadding relativePadding) {
        behavior.d = compat.getMandatorySystemGestureInsets().bottom;
        SlideBottomSheetBehavior sheet = behavior;
        if (sheet.v != null) {
            sheet.D();
            if (sheet.n == 4) {
                View view1 = (View)this.behavior.v.get();
                // The reference can yield null, and then the layout request is skipped.
                if (view1 != null) {
                    view1.requestLayout();
                }
            }
        }
        // The insets are returned unchanged, so nothing is consumed for later handlers.
        return compat;
    }
}
