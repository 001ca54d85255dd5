package com.vk.core.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.anim.AnimationStarter;

/**
 * A view that sweeps up and down the screen while it is attached (AnimationStarter builds and
 * starts the sweep once the view has a height), flipped vertically at each turn
 * (RepeatFlipListener).
 */
public class TopBottomAnimView extends View {
    /** Read by AnimationStarter; carries no value. */
    public static int c;
    /** The running sweep; built by AnimationStarter. */
    public ObjectAnimator a;
    /** The vertical scale set at the next turn; its sign flips at each turn. */
    public float b = -1f;

    public TopBottomAnimView(Context context) {
        super(context);
    }

    public TopBottomAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new AnimationStarter(this));
    }

    @Override
    protected void onDetachedFromWindow() {
        if (a != null) {
            a.cancel();
        }
        super.onDetachedFromWindow();
    }
}
