/*
 * Plays a list of animators together over the vector drawing and exposes them through the
 * Animatable2Compat start, stop and callback contract. The constructor joins all the animators
 * into one AnimatorSet and attaches a VectorAnimationListener that is given this drawable, so the
 * public callback list is reachable from it.
 */
package com.vk.utils.vectordrawable;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.res.Resources;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import java.util.ArrayList;
import java.util.List;

import app.drawable.anim.VectorAnimationListener;

/**
 * An animated vector drawable: the vector drawable with the animators that play on it; the
 * registered callbacks hear the end of each run (VectorAnimationListener).
 */
public class EnhancedAnimatedVectorDrawable extends EnhancedVectorDrawable implements Animatable2Compat {
    /**
     * Kept free of duplicates: registering the same callback twice adds it once.
     */
    public final ArrayList<Animatable2Compat.AnimationCallback> animationCallbacks = new ArrayList<>();
    private final AnimatorSet animatorSet = new AnimatorSet();

    public EnhancedAnimatedVectorDrawable(Resources resources, int resId, List<Animator> animators) {
        super(resources, resId);
        animatorSet.playTogether(animators);
        animatorSet.addListener(new VectorAnimationListener(this));
    }

    @Override
    public void start() {
        // A start while the set is already started is ignored rather than restarting it;
        // invalidateSelf then asks the host to redraw.
        if (!animatorSet.isStarted()) {
            animatorSet.start();
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        // end() jumps every animator to its final value rather than freezing midway.
        animatorSet.end();
    }

    @Override
    public boolean isRunning() {
        return animatorSet.isRunning();
    }

    @Override
    public void registerAnimationCallback(Animatable2Compat.AnimationCallback callback) {
        if (!animationCallbacks.contains(callback)) {
            animationCallbacks.add(callback);
        }
    }

    @Override
    public boolean unregisterAnimationCallback(Animatable2Compat.AnimationCallback callback) {
        return animationCallbacks.remove(callback);
    }

    @Override
    public void clearAnimationCallbacks() {
        animationCallbacks.clear();
    }
}
