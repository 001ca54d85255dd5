package ui.animation;

import android.graphics.drawable.Drawable;

/**
 * A drawable whose look follows an animator; each animator frame invalidates it through
 * DrawableInvalidator.
 */
public abstract class AnimatedDrawable extends Drawable {
}
