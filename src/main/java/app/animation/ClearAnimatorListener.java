/*
 * Clears the owning ViewAnimationState's fade-in animator field when that animator ends. Android
 * also calls onAnimationEnd after a cancel, so cancelling the animator clears the field too.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ClearAnimatorListener extends AnimatorListenerAdapter {
    public final ViewAnimationState state;

    public ClearAnimatorListener(ViewAnimationState state2) {
        this.state = state2;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.state.inAnimator = null;
    }
}
