/*
 * Re-applies immersive full-screen flags to GdprDialog's window every time its focus changes,
 * whether gained or lost.
 */
package gdpr.dialog;

import android.view.View;
import android.view.ViewTreeObserver;

public class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {

    public final GdprDialog dialog;

    public WindowFocusListener(final GdprDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Sticky immersive mode hides the status and navigation bars. The layout flags keep content
     * laid out as if the bars were hidden, so it doesn't jump when they reappear briefly.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        // keep the dialog in immersive full-screen mode
        dialog.getDialog().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
