/*
 * Fades one weakly held view in or out by animating its alpha, with at most one fade-in and one
 * fade-out animator at a time. Each call first cancels both current animators, and their end
 * listeners then clear the matching field. Calls made after the view has been collected do
 * nothing.
 */
package app.animation;

import android.animation.Animator;
import android.view.View;

import java.lang.ref.WeakReference;

public class ViewAnimationState {
    public Animator inAnimator;
    public Animator outAnimator;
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
        // Cancelling a running fade-out fires its end listener, which sets alpha 0 and GONE.
        // Visibility is made VISIBLE only after this, so the view is shown again and the fade-in
        // below starts from 0.
        if (outAnimator != null) {
            outAnimator.cancel();
        }
        if (inAnimator != null) {
            inAnimator.cancel();
        }
        view.setVisibility(View.VISIBLE);
        // A view that is already fully opaque restarts from 0 so the fade can be seen. Otherwise
        // the fade continues from the current alpha, for example from 0.4 to 1.
        inAnimator = android.animation.ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha() == 1f ? 0f : view.getAlpha(), 1f);
        // The finished fade-in is let go.
        inAnimator.addListener(new ClearAnimatorListener(this));
        inAnimator.start();
    }

    /** Fades the view out; at the end it is GONE. */
    public void hide() {
        View view = viewRef.get();
        if (view == null) {
            return;
        }
        if (inAnimator != null) {
            inAnimator.cancel();
        }
        // If a fade-out is already running, cancelling it snaps alpha to 0 first. The new animator
        // then runs from 0 to 0 and hides the view at its end.
        if (outAnimator != null) {
            outAnimator.cancel();
        }
        outAnimator = android.animation.ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha(), 0f);
        outAnimator.addListener(new FadeOutAnimatorListener(this, view, true, null));
        outAnimator.start();
    }
}
