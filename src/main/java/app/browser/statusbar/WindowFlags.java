/*
 * Sets or clears window flags and system-UI visibility bits only when they differ from the current
 * value, and reports whether anything changed, so callers refresh the window only when needed.
 * Both style methods follow one pattern. On true they clear the bar's translucent flag, ensure
 * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, and set the light-icons bit. On false they only clear the
 * light-icons bit and leave the window flags alone.
 */
package app.browser.statusbar;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class WindowFlags {

  // A flag was changed
  public static final boolean setSystemUiFlag(View view, int flag, boolean isEnabled) {
    int visibility = view.getSystemUiVisibility();
    // For example, visibility 0x2010 with flag 0x2000 disabled gives 0x0010. Enabling a bit that
    // is already set leaves the value equal and returns false without a set call.
    int newVisibility = isEnabled ? visibility | flag : visibility & ~flag;

    if (view.getSystemUiVisibility() != newVisibility) {
      view.setSystemUiVisibility(newVisibility);
      return true;
    }
    return false;
  }

  // A flag was added
  public static final boolean addWindowFlag(Window window, int flag) {
    // Adds the flag only when none of its bits are set yet.
    if ((window.getAttributes().flags & flag) == 0) {
      window.addFlags(flag);
      return true;
    }
    return false;
  }

  // A flag was deleted
  public static final boolean clearWindowFlag(Window window, int flag) {
    // Clears the flag when any of its bits are set.
    if ((window.getAttributes().flags & flag) != 0) {
      window.clearFlags(flag);
      return true;
    }
    return false;
  }

  public static final boolean applyStatusBarStyle(@NotNull Window window, boolean isDarkStatusBar) {
    Intrinsics.checkNotNullParameter(window, "window");
    boolean windowChanged = false;

    if (isDarkStatusBar) {
      windowChanged |= clearWindowFlag(window, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      // Compound |= always evaluates its right side, so all three steps run even after an earlier
      // one has reported a change.
      windowChanged |= addWindowFlag(window, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      windowChanged |= setSystemUiFlag(window.getDecorView(), View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, true);
    } else {
      windowChanged |= setSystemUiFlag(window.getDecorView(), View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, false);
    }
    return windowChanged;
  }

  public static final boolean applyNavigationBarStyle(@NotNull Window window, boolean isDarkStatusBar) {
    Intrinsics.checkNotNullParameter(window, "window");
    boolean windowChanged = false;

    if (isDarkStatusBar) {
      windowChanged |= clearWindowFlag(window, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
      windowChanged |= addWindowFlag(window, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      windowChanged |= setSystemUiFlag(window.getDecorView(), View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, true);
    } else {
      // On false, FLAG_TRANSLUCENT_NAVIGATION and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS stay as they
      // were.
      windowChanged |= setSystemUiFlag(window.getDecorView(), View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, false);
    }
    return windowChanged;
  }
}
