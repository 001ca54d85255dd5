/*
 * Tracks whether the mini-app view has just opened or is coming back to the foreground, and tells
 * the page through the browser presenter when it comes back. The first onForeground call only
 * moves state from UNKNOWN to OPENED. Each later call while not FOREGROUND sends CHANGE_FRAGMENT
 * (if ready and a title exists), then VIEW_RESTORE, and sets FOREGROUND. Calls while FOREGROUND do
 * nothing, and no code in this class moves state off FOREGROUND; only outside writes to the public
 * field can.
 */
package app.browser.lifecycle;

import android.net.Uri;

import com.vk.superapp.browser.internal.bridges.JsApiEvent;
import com.vk.superapp.browser.internal.utils.foreground.AppForegroundNotifier.Companion;

import app.browser.view.BrowserPresenter;
import app.browser.view2.MiniAppView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class BrowserLifecycleHandler {

  @NotNull
  public final BrowserPresenter browser;

  @NotNull
  public final MiniAppView.AppState presenter;

  @NotNull
  public Companion.State state;

  public BrowserLifecycleHandler(@NotNull BrowserPresenter browser, @NotNull MiniAppView.AppState presenter) {
    Intrinsics.checkNotNullParameter(browser, "browser");
    Intrinsics.checkNotNullParameter(presenter, "presenter");
    this.browser = browser;
    this.presenter = presenter;
    state = Companion.State.UNKNOWN;
  }

  public final void onForeground() {
    try {
      if (state == Companion.State.UNKNOWN) {
        state = Companion.State.OPENED;
      } else if (state != Companion.State.FOREGROUND) {
        // The title is parsed as a URI, and its fragment becomes the location field: a title
        // ending in "#/profile" sends location "/profile". A title with no fragment sends an empty
        // object.
        String title = presenter.getTitle();
        if (browser.getState().isReady() && title != null) {
          JSONObject data = new JSONObject();
          String fragment = Uri.parse(title).getFragment();
          if (fragment != null) {
            data.put("location", fragment);
          }
          browser.sendEvent(JsApiEvent.CHANGE_FRAGMENT, data);
        }
        // VIEW_RESTORE goes out even when the browser is not ready or the title is null; only
        // CHANGE_FRAGMENT depends on those checks.
        browser.sendEvent(JsApiEvent.VIEW_RESTORE, new JSONObject());
        state = Companion.State.FOREGROUND;
      }
    } catch (JSONException e) {
      // A JSONException from put is rethrown unchecked, so onForeground needs no throws clause.
      throw sneakyThrow(e);
    }
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
