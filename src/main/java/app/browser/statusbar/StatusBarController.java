/*
 * Applies status-bar and navigation-bar colors and icon styles to the host activity's window. It
 * keeps a saved default config and an optional pending one. applyConfig and setStyle write to the
 * window, then forward the resulting config to the listener, cast to BrowserConfigListener. reset
 * reapplies the pending config if present, otherwise the default. When a window flag or system-UI
 * bit changes, refreshWindow asks for a new layout and inset pass.
 */
package app.browser.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.annotation.ColorInt;
import androidx.fragment.app.Fragment;

import app.anim.TipUtils;
import app.browser.callbacks.BrowserConfigListener;
import app.browser.title.StatusNavBarConfig;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@TargetApi(23)
public class StatusBarController extends BrowserStyler {

  public StatusBarController(@NotNull Fragment fragment) {
    super(fragment);
    Intrinsics.checkNotNullParameter(fragment, "fragment");
  }

  @Override
  public void applyConfig(@NotNull StatusNavBarConfig config, boolean saveAsDefaultConfig) {
    Intrinsics.checkNotNullParameter(config, "config");
    // Saving as default discards any pending config. Otherwise the default stays, and the config
    // is only held as pending, so a later reset reapplies it.
    if (saveAsDefaultConfig) {
      this.config = config;
      pendingConfig = null;
    } else {
      pendingConfig = config;
    }

    boolean windowChanged = false;
    Activity activity = fragment.getActivity();
    if (activity != null) {
      Window window = activity.getWindow();
      if (window != null) {

        // Any style other than exactly "light", null included, passes true, which sets
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; "light" clears it.
        windowChanged |= WindowFlags.applyStatusBarStyle(window, !Intrinsics.areEqual(config.style, "light"));
        Integer statusColor = config.statusColor;
        if (statusColor != null) {
          window.setStatusBarColor(statusColor);
        }
        Integer navColor = config.navColor;
        if (navColor != null) {
          // A light navigation color passes true, which sets the light navigation-bar bit.
          windowChanged |= WindowFlags.applyNavigationBarStyle(
            window,
            TipUtils.isLightColor(navColor)
          );
          // Setting a color does not count as a window change; only flag changes trigger the
          // refresh.
          window.setNavigationBarColor(config.navColor);
        }

        // If only the colors changed, no layout or insets request is made.
        if (windowChanged) {
          refreshWindow(window);
        }
      }
    }
    StyleCallback listener = this.listener;
    // The listener gets the same saveAsDefaultConfig flag that the caller passed.
    if (listener != null) {
      ((BrowserConfigListener) listener).applyConfig(config, saveAsDefaultConfig);
    }
  }

  @Override
  public void setBarColor(@ColorInt int color) {
    Activity activity = fragment.getActivity();
    if (activity != null) {
      Window window = activity.getWindow();
      if (window != null
        && WindowFlags.applyNavigationBarStyle(window, TipUtils.isLightColor(color))) {
        refreshWindow(window);
      }
    }
  }

  @Override
  public void setStyle(@NotNull String style) {
    Intrinsics.checkNotNullParameter(style, "style");
    StatusNavBarConfig config;
    // With no saved config, the window's current status-bar color is captured (null without an
    // activity or window), and the navigation color is null.
    if (this.config == null) {
      Activity activity = fragment.getActivity();
      Window window;
      config = new StatusNavBarConfig(
        activity != null && (window = activity.getWindow()) != null
          ? window.getStatusBarColor() : null,
        style,
        null
      );
    } else {
      StatusNavBarConfig currentConfig = this.config;
      Intrinsics.checkNotNull(currentConfig);
      config = new StatusNavBarConfig(
        currentConfig.statusColor,
        style,
        this.config.navColor);
    }

    // setStyle always saves as default and drops any pending config, and it tells the listener
    // with true to match.
    this.config = config;
    pendingConfig = null;
    Activity activity = fragment.getActivity();
    if (activity != null) {
      Window window = activity.getWindow();
      if (window != null && WindowFlags.applyStatusBarStyle(window, !Intrinsics.areEqual(style, "light"))) {
        refreshWindow(window);
      }
    }
    StyleCallback listener = this.listener;
    if (listener != null) {
      ((BrowserConfigListener) listener).applyConfig(config, true);
    }
  }

  @Override
  public void reset() {
    // A pending config takes priority and is reapplied as pending, so the saved default stays
    // untouched.
    if (pendingConfig != null) {
      Intrinsics.checkNotNull(pendingConfig);
      applyConfig(pendingConfig, false);
    } else {
      if (config != null) {
        Intrinsics.checkNotNull(config);
        applyConfig(config, true);
      }
    }
  }

  /**
   * Requests a new layout and then new insets on the decor view, skipping either call when the
   * decor view is null.
   */
  public final void refreshWindow(Window window) {
    View decorView = window.getDecorView();
    if (decorView != null) {
      decorView.requestLayout();
    }
    decorView = window.getDecorView();
    if (decorView != null) {
      decorView.requestApplyInsets();
    }
  }

  @Override
  public boolean isTransparent() {
    return false;
  }
}
