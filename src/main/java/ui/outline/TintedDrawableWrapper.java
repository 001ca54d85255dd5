/*
 * Wrapper drawable that paints another drawable in one tint colour and picks its alpha by the
 * selected state. The wrapped drawable is mutated and given this wrapper as its callback, so its
 * invalidation and scheduling requests go to whoever hosts the wrapper. Size, opacity, bounds and
 * drawing are delegated to it. Because isStateful returns true, state changes reach onStateChange,
 * which reapplies tint, state and alpha each time.
 */
package ui.outline;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public class TintedDrawableWrapper extends Drawable implements Drawable.Callback {
    public Drawable drawable;
    public ColorStateList tintList;

    /**
     * Both start opaque; setAlpha overwrites both, so selected and unselected then look the same.
     */
    public int selectedAlpha = 255;
    public int unselectedAlpha = 255;

    public TintedDrawableWrapper(Drawable drawable, int color) {
        // A single empty state set matches every state, so the list holds one colour.
        this.tintList = new ColorStateList(new int[][]{new int[0]}, new int[]{color});
        this.drawable = drawable.mutate();
        this.drawable.setCallback(this);
        // Applies the tint once with an empty state, before any state change arrives.
        onStateChange(new int[0]);
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public boolean onStateChange(int[] state) {
        super.onStateChange(state);
        // With the one-entry list built in the constructor, every state yields the same colour.
        int color = tintList.getColorForState(state, tintList.getDefaultColor());

        // SRC_IN keeps the wrapped drawable's alpha shape and fills it with the tint colour.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);

        boolean selected = false;
        for (int i : state) {
            if (i == android.R.attr.state_selected) {
                selected = true;
                break;
            }
        }
        drawable.setState(state);
        drawable.setAlpha(selected ? selectedAlpha : unselectedAlpha);

        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        this.selectedAlpha = alpha;
        this.unselectedAlpha = alpha;
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter color) {
        // nop
    }

    @Override
    public int getOpacity() {
        return drawable.getOpacity();
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.draw(canvas);
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
        scheduleSelf(runnable, when);
    }

    @Override
    public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        unscheduleSelf(runnable);
    }

    @Override
    public void setBounds(int l, int t, int r, int b) {
        super.setBounds(l, t, r, b);
        drawable.setBounds(l, t, r, b);
    }
}
