package app.animation;

import android.animation.Animator;
import android.view.View;

import java.lang.ref.WeakReference;

public class ViewAnimationState {
    public Animator inAnimator;
    public Animator outAnimator;
    /**
     * Held weakly so this state does not keep a detached view alive.
     */
    public final WeakReference<View> viewRef;

    public ViewAnimationState(View view) {
        this.viewRef = new WeakReference<>(view);
    }
}
