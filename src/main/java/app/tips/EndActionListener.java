/*
 * Runs endAction when the animation ends. AnimatorListenerAdapter leaves the other callbacks
 * empty, and Android also calls onAnimationEnd after a cancel.
 */
package app.tips;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EndActionListener extends AnimatorListenerAdapter {

    public final Function0<Unit> endAction;

    public EndActionListener(Function0<Unit> endAction) {
        this.endAction = endAction;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.endAction.invoke();
    }
}
