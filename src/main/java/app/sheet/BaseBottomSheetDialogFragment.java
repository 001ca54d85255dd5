/*
 * Base for bottom sheet dialog fragments that inflate the layout a subclass names in getLayoutId.
 * onAttach wraps the host context with a theme, and getContext returns that wrapped context until
 * onDetach. onCreateDialog keeps one SheetStateCallback and hands it to a BottomSheetShowListener
 * set as the show listener. onDismiss detaches it from the sheet's behavior and clears the field,
 * so the next dialog gets a new one. onResume matches the navigation bar icon style to the bar's
 * colour.
 */
package app.sheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.my.mygamesapp.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {
    public static final int defaultFlags = 0;
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;
    public Context themedContext;

    public BaseBottomSheetDialogFragment() {
        // The instance is retained across configuration changes, so field values such as
        // bottomSheetCallback outlive a recreated activity.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // themedContext lives from onAttach until onDetach clears it. getContext() returns it, so it is
        // null outside that span.
        Context wrapContext = wrapContext(context);
        this.themedContext = wrapContext;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        // A callback still held from an earlier dialog that was not dismissed is reused instead of
        // creating a new one.
        BottomSheetBehavior.BottomSheetCallback callback = this.bottomSheetCallback;
        if (callback == null) {
            callback = new SheetStateCallback(this, dialog);
        }
        this.bottomSheetCallback = callback;
        dialog.setOnShowListener(new BottomSheetShowListener(callback, this));
        return dialog;
    }

    @Override
    public Context getContext() {
        return this.themedContext;
    }

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Window window;
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Dialog dialog = getDialog();
        if (!(dialog == null || (window = dialog.getWindow()) == null)) {
            window.setBackgroundDrawable(null);
        }
        return layoutInflater.inflate(getLayoutId(), viewGroup, false);
    }

    public Context wrapContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return ThemeWrapper.wrapWithTheme(context);
    }

    @Override
    public void onDetach() {
        this.themedContext = null;
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
        // Assumes the dialog is the BottomSheetDialog that super.onCreateDialog builds; any other
        // DialogInterface throws ClassCastException.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
        View sheetView = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        // Without the sheet view the callback is neither removed nor cleared, so the next
        // onCreateDialog reuses it.
        if (sheetView == null) {
            return;
        }
        BottomSheetBehavior behavior = BottomSheetBehavior.from(sheetView);
        Intrinsics.checkNotNullExpressionValue(behavior, "from(view)");
        BottomSheetBehavior.BottomSheetCallback callback = this.bottomSheetCallback;
        if (callback != null) {
            behavior.removeBottomSheetCallback(callback);
        }
        this.bottomSheetCallback = null;
    }

    /**
     * Hook that SheetStateCallback calls the first time the sheet reaches the expanded state;
     * empty here.
     */
    public void onSheetExpanded() {
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Luminance at or above 0.5 counts as a light bar: white (1.0) sets the flag,
                // black (0.0) clears it.
                boolean lightNavigationBar = ColorUtils.calculateLuminance(window.getNavigationBarColor()) >= 0.5d;
                if (Build.VERSION.SDK_INT >= 26) {
                    View decorView = window.getDecorView();
                    Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
                    int systemUiVisibility = decorView.getSystemUiVisibility();
                    // 16 is SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, which needs API 26, and -17 is
                    // its complement, so only that bit changes and the other visibility flags are
                    // kept.
                    decorView.setSystemUiVisibility(lightNavigationBar ? systemUiVisibility | 16 : systemUiVisibility & -17);
                }
            }
        }
    }
}
