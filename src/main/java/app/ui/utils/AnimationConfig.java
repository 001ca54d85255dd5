/*
 * Holds the constant DEFAULT_VALUE of zero. Its static initializer builds a set of standard
 * Android and AndroidX interpolators when the class first loads and keeps no reference to them.
 */
package app.ui.utils;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class AnimationConfig
{
    public static final int DEFAULT_VALUE = 0;

    static
    {
        new AccelerateDecelerateInterpolator();
        new DecelerateInterpolator();
        new AccelerateInterpolator();
        // A factor of 2.0 gives a steeper curve than the no-argument versions above, which use
        // 1.0.
        new DecelerateInterpolator(2.0F);
        new AccelerateInterpolator(2.0F);
        new FastOutSlowInInterpolator();
        new LinearOutSlowInInterpolator();
        new FastOutLinearInInterpolator();
    }
}
