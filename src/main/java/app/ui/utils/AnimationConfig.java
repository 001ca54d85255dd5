package app.ui.utils;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public class AnimationConfig
{
    public static final int DEFAULT_VALUE = 0;

    /**
     * Runs once, when the class is first loaded. Each object built here is discarded, and nothing
     * is stored.
     */
    static
    {
        new AccelerateDecelerateInterpolator();
        new DecelerateInterpolator();
        new AccelerateInterpolator();
        new DecelerateInterpolator(2.0F);
        new AccelerateInterpolator(2.0F);
        new h.p.a.a.b();
        new h.p.a.a.c();
        new h.p.a.a.a();
    }
}
