/*
 * Callback pair receiving the view and motion event on touch and release.
 */
package ui.swipe;

import android.view.MotionEvent;
import android.view.View;

public interface SwipeCallbacks {
    void onRelease(View view, MotionEvent event);

    void onTouch(View view, MotionEvent event);
}
