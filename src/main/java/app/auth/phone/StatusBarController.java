/*
 * Keeps a fragment's system bars in step with its view and turns window insets into keyboard
 * events. handleWindowInsets treats the bottom inset as the keyboard height and notifies the
 * shared registry's observers when it changes. updateInsets picks light or dark bar styling from
 * the view background, applies it to both bars, then asks for insets to be dispatched again.
 */
package app.auth.phone;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.fragment.app.Fragment;

import com.vk.auth.utils.AuthUtils;

public class StatusBarController {
    public final Fragment fragment;

    public StatusBarController(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Observers fire only when the bottom inset differs from the stored one: above the threshold
     * counts as shown, and equal or below counts as hidden. Example at threshold 275: bottom 800
     * calls onKeyboardShown(800), a repeated 800 does nothing, then 0 calls onKeyboardHidden.
     */
    public final Rect handleWindowInsets(WindowInsets windowInsets) {
        Rect rect = new Rect(windowInsets.getSystemWindowInsetLeft(), windowInsets.getSystemWindowInsetTop(), windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom());
        int bottom = rect.bottom;
        if (bottom != KeyboardObserverRegistry.lastKeyboardHeight) {
            // The stored height is static, so every controller shares it, and it is updated before
            // any observer runs.
            KeyboardObserverRegistry.lastKeyboardHeight = bottom;
            if (bottom > KeyboardObserverRegistry.keyboardHeightThreshold) {
                for (KeyboardObserverRegistry.KeyboardObserver keyboardObserver : KeyboardObserverRegistry.observers) {
                    keyboardObserver.onKeyboardShown(bottom);
                }
            } else {
                for (KeyboardObserverRegistry.KeyboardObserver keyboardObserver2 : KeyboardObserverRegistry.observers) {
                    keyboardObserver2.onKeyboardHidden();
                }
            }
        }
        return rect;
    }

    public final void updateInsets() {
        View view = this.fragment.getView();
        boolean light = AuthUtils.INSTANCE.isLightBackground(view);
        setStatusBarAppearance(light);
        setLightNavigationBar(light);
        View view2 = this.fragment.getView();
        if (view2 != null) {
            view2.requestApplyInsets();
        }
    }

    public final void setLightStatusBar(boolean z) {
        View view = this.fragment.getView();
        if (Build.VERSION.SDK_INT >= 23 && view != null) {
            int systemUiVisibility = view.getSystemUiVisibility();
            // Sets bit 0x2000 when z is true and clears it otherwise, keeping all other flags.
            // Example: visibility 0 with z true becomes 0x2000. Below API 23, or with no view,
            // nothing changes.
            view.setSystemUiVisibility(z ? systemUiVisibility | 0x2000 : systemUiVisibility & ~0x2000);
        }
    }

    public void setLightNavigationBar(boolean z) {
        View view = this.fragment.getView();
        if (Build.VERSION.SDK_INT >= 26 && view != null) {
            // Looks for the Activity in the view's context, or in the base context one
            // ContextWrapper level down; if neither is an Activity, the flag step is skipped.
            Context context = view.getContext();
            if (!(context instanceof Activity)) {
                context = null;
            }
            if (context == null) {
                Context context2 = view.getContext();
                ContextWrapper contextWrapper = context2 instanceof ContextWrapper ? (ContextWrapper) context2 : null;
                if (contextWrapper == null) {
                    context = null;
                } else {
                    context = contextWrapper.getBaseContext();
                }
            }
            Activity activity = context instanceof Activity ? (Activity) context : null;
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null && Build.VERSION.SDK_INT >= 26) {
                    View decorView = window.getDecorView();
                    int systemUiVisibility = decorView.getSystemUiVisibility();
                    // Uses the same set-or-clear pattern on bit 0x10 of the decor view.
                    decorView.setSystemUiVisibility(z ? systemUiVisibility | 0x10 : systemUiVisibility & ~0x10);
                }
            }
        }
        // Runs on every API level: when the view background is a ColorDrawable, its color becomes
        // the navigation bar color and the window background; any other background leaves both
        // untouched.
        Activity hostActivity = this.fragment.getActivity();
        Window window2 = hostActivity == null ? null : hostActivity.getWindow();
        if (window2 != null) {
            View view2 = this.fragment.getView();
            Drawable background = view2 == null ? null : view2.getBackground();
            ColorDrawable colorDrawable = background instanceof ColorDrawable ? (ColorDrawable) background : null;
            if (colorDrawable != null) {
                int color = colorDrawable.getColor();
                window2.setNavigationBarColor(color);
                window2.setBackgroundDrawable(new ColorDrawable(color));
            }
        }
    }

    public void setStatusBarAppearance(boolean z) {
        setLightStatusBar(z);
        Activity hostActivity = this.fragment.getActivity();
        Window window = hostActivity == null ? null : hostActivity.getWindow();
        if (window != null) {
            // Color 0 has zero alpha, so the status bar becomes fully transparent.
            window.setStatusBarColor(0);
        }
    }
}
