/*
 * Forwards an Animator's end event to every AnimationCallback registered on the wrapped drawable,
 * passing that drawable along; start events only null-check each callback.
 */
package app.drawable.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.vk.utils.vectordrawable.EnhancedAnimatedVectorDrawable;

import java.util.Objects;
import kotlin.collections.CollectionsKt;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public final class VectorAnimationListener extends AnimatorListenerAdapter {
    /**
     * The drawable whose callback list is read on each event and which is handed to each callback.
     */
    public final EnhancedAnimatedVectorDrawable drawable;
    
    public VectorAnimationListener(final EnhancedAnimatedVectorDrawable drawable) {
        super();
        this.drawable = drawable;
    }
    
    public void onAnimationEnd(final Animator animator) {
        final EnhancedAnimatedVectorDrawable drawable = this.drawable;
        // The loop runs over a new list made by toList, so a callback that adds or removes
        // callbacks on the drawable inside onAnimationEnd does not disturb this iteration.
        for (final Animatable2Compat.AnimationCallback callback : (Iterable<Animatable2Compat.AnimationCallback>) CollectionsKt.toList(this.drawable.animationCallbacks)) {
            callback.onAnimationEnd(drawable);
        }
    }
    
    public void onAnimationStart(final Animator animator) {
        // Callbacks have no start action; each one is only checked for null.
        for (final Animatable2Compat.AnimationCallback callback : (Iterable<Animatable2Compat.AnimationCallback>) CollectionsKt.toList(this.drawable.animationCallbacks)) {
            Objects.requireNonNull(callback);
        }
    }
}
