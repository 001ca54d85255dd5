/*
 * Mirrors a TopBottomAnimView vertically each time its animation repeats; the other callbacks do
 * nothing.
 */
package app.anim;

import android.animation.Animator;

import com.vk.core.ui.TopBottomAnimView;

public final class RepeatFlipListener implements Animator.AnimatorListener {

    public final TopBottomAnimView view;

    public RepeatFlipListener(TopBottomAnimView view) {
        this.view = view;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        // Applies b, then negates it for the next repeat, so b = 1 gives scaleY 1, -1, 1 on
        // successive repeats.
        this.view.setScaleY(this.view.b);
        this.view.b *= -1;
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {

    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

}
