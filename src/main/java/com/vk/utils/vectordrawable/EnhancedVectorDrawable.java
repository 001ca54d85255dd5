/*
 * Wraps a VectorDrawableCompat parsed from one resource id and forwards drawing, bounds, intrinsic
 * size, alpha and colour filter to it.
 */
package com.vk.utils.vectordrawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

/**
 * The vector drawable that animated vector resources target: it draws the vector resource through
 * androidx's VectorDrawableCompat, which also parses it.
 */
public class EnhancedVectorDrawable extends Drawable {
    public final int resId;
    private final VectorDrawableCompat vector;

    public EnhancedVectorDrawable(Resources resources, int resId) {
        this.resId = resId;
        this.vector = VectorDrawableCompat.create(resources, resId, null);
        // create returns null when the resource cannot be loaded as a vector; failing here lets
        // every later method use vector without a null check.
        if (vector == null) {
            throw new Resources.NotFoundException("no vector drawable " + resId);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        vector.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // The wrapped drawable keeps its own bounds, so each change is copied to it, or it would
        // keep drawing at its old size.
        vector.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return vector.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return vector.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        vector.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        vector.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the content, so the system never treats this drawable
        // as opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
