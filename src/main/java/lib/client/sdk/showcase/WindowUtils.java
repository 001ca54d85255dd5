package lib.client.sdk.showcase;

import android.view.View;
import android.view.Window;

/**
 * Window settings shared by the showcase activity and its dialogs.
 */
public final class WindowUtils {

    private WindowUtils() {
    }

    /**
     * Keeps the window in sticky immersive fullscreen: status and navigation bars hidden, shown
     * only for a moment by a swipe. The system clears these flags at times, so callers reapply
     * them (after focus changes, on each new dialog).
     */
    public static void applyWindowFlags(Window window) {
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
