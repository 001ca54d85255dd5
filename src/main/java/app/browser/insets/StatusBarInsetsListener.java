/*
 * Lets the view consume the window insets and records in the sheet whether the top inset came back
 * unchanged, recoloring the sheet only when that answer changes.
 */
package app.browser.insets;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.internal.Intrinsics;

public final class StatusBarInsetsListener implements OnApplyWindowInsetsListener {
    public final BottomSheetLayout sheet;

    public StatusBarInsetsListener(BottomSheetLayout sheetLayout) {
        this.sheet = sheetLayout;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat compat) {
        BottomSheetLayout sheet = this.sheet;
        int defaultFlag = BottomSheetLayout.DEFAULT_FLAG;

        Intrinsics.checkNotNullParameter(sheet, "this$0");
        int topInset = compat.getSystemWindowInsetTop();

        WindowInsets insets = view.onApplyWindowInsets(compat.toWindowInsets());
        // Example: a top inset of 63 coming back as 63 sets the flag and enables the tint; coming
        // back as 0 clears it.
        boolean applied = !(insets.getSystemWindowInsetTop() != topInset);

        if (sheet.topInsetApplied != applied) {
            sheet.topInsetApplied = applied;
            sheet.applyOffset(sheet.offset);
        }

        // Returns what the view left over, not the original insets.
        return WindowInsetsCompat.toWindowInsetsCompat(insets, null);
    }
}
