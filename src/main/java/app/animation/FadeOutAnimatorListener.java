/*
 * Finishes a fade-out for ViewAnimationState. When the animator ends, it clears the owner's
 * outAnimator, sets the target's alpha to 0, makes the target GONE if hideOnEnd is set, and then
 * runs the optional callback.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class FadeOutAnimatorListener extends AnimatorListenerAdapter {
    public final Runnable endAction;
    public final boolean hideOnEnd;
    public final ViewAnimationState owner;
    public final View target;

    public FadeOutAnimatorListener(ViewAnimationState viewAnimationState, View view, boolean z, Runnable runnable) {
        this.owner = viewAnimationState;
        this.target = view;
        this.hideOnEnd = z;
        this.endAction = runnable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.owner.outAnimator = null;
        // Cancel also reaches onAnimationEnd, so a fade that is cut short still ends at alpha 0
        // rather than where it stopped.
        this.target.setAlpha(0.0f);
        if (this.hideOnEnd) {
            this.target.setVisibility(8);
        }
        Runnable runnable = this.endAction;
        if (runnable != null) {
            runnable.run();
        }
    }
}
