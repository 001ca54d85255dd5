package app.tips;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class EndActionListener extends AnimatorListenerAdapter {

    public final o.j.a.a<o.d> endAction;

    public EndActionListener(o.j.a.a<o.d> endAction) {
        this.endAction = endAction;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.endAction.invoke();
    }
}
