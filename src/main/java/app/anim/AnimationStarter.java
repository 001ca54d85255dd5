/*
 * Builds and starts an endless vertical sweep of a TopBottomAnimView, and RepeatFlipListener
 * mirrors the view at each repeat. Whenever the view has a nonzero height, each run builds a new
 * animator and stores it in the view's field a. Then whatever animator a holds is started if it is
 * paused or not yet started, so a zero-height run can only restart an earlier animator.
 */
package app.anim;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.vk.core.ui.TopBottomAnimView;
import com.vk.core.util.Screen;

import kotlin.jvm.internal.Intrinsics;

public final class AnimationStarter implements Runnable {

    public final TopBottomAnimView view;

    public final void run() {
        TopBottomAnimView topBottomAnimView = this.view;
        int ignored = TopBottomAnimView.c;
        Intrinsics.checkNotNullParameter(topBottomAnimView, "$this_run");

        if (topBottomAnimView.getHeight() != 0) {
            ObjectAnimator objectAnimator;
            // The larger display side is used so the start point lies below the screen in either
            // orientation; e.g. 1080x2400 with a view height of 200 sweeps from 2600 to -200.
            int max = Math.max(Screen.displayMetrics().widthPixels, Screen.displayMetrics().heightPixels);

            objectAnimator = ObjectAnimator.ofFloat(topBottomAnimView, View.TRANSLATION_Y, max + topBottomAnimView.getHeight(), -1 * topBottomAnimView.getHeight());
            objectAnimator.setDuration(2500);
            // -1 is ValueAnimator.INFINITE, and with REVERSE each 2.5 s leg runs back the other
            // way.
            objectAnimator.setRepeatCount(-1);
            objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
            objectAnimator.setInterpolator(new LinearInterpolator());
            objectAnimator.addListener(new RepeatFlipListener(topBottomAnimView));
            topBottomAnimView.a = objectAnimator;
        }
        ObjectAnimator animator = topBottomAnimView.a;
        if (animator != null && (animator.isPaused() || !animator.isStarted())) {
            animator.start();
        }

    }

    public AnimationStarter(TopBottomAnimView view) {
        this.view = view;
    }

}
