/*
 * Redraws an AnimatedDrawable on each frame of a ValueAnimator that this listener is registered
 * on.
 */
package ui.animation;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class DrawableInvalidator implements ValueAnimator.AnimatorUpdateListener
{
    public final AnimatedDrawable owner;

    public DrawableInvalidator(AnimatedDrawable
                                       owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        Drawable
                this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.invalidateSelf();
    }
}
