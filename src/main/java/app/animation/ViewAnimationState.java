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

    /** Fades the view in and leaves it shown. */
    public void show() {
        View view = viewRef.get();
        if (view == null) {
            return;
        }
        if (outAnimator != null) {
            outAnimator.cancel();
        }
        view.setVisibility(View.VISIBLE);
        inAnimator = android.animation.ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha() == 1f ? 0f : view.getAlpha(), 1f);
        inAnimator.start();
    }

    /** Hides the view at once (GONE). */
    public void hide() {
        View view = viewRef.get();
        if (view == null) {
            return;
        }
        if (inAnimator != null) {
            inAnimator.cancel();
        }
        view.setVisibility(View.GONE);
    }
}
