package ui.actions;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A card background: a rounded rectangle of one color, inset from its bounds by its padding. The
 * top and bottom padding (the stroke width) leave a divider line between stacked cards; side
 * padding exists only when the cards do not run edge to edge.
 */
public final class DividerDrawable extends Drawable {
    public static final float STROKE_WIDTH = Resources.getSystem().getDisplayMetrics().density * 0.5f;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF cardRect = new RectF();
    public final Rect padding = new Rect();
    public final float cornerRadius;

    public DividerDrawable(Resources resources, int color, int cornerRadius, boolean edgeToEdge, float strokeWidth) {
        paint.setColor(color);
        this.cornerRadius = edgeToEdge ? 0f : cornerRadius;
        int side = edgeToEdge ? 0 : Math.round(8 * resources.getDisplayMetrics().density);
        int line = (int) Math.ceil(strokeWidth);
        padding.set(side, line, side, line);
    }

    @Override
    public boolean getPadding(Rect outPadding) {
        outPadding.set(padding);
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        cardRect.set(bounds.left + padding.left, bounds.top + padding.top, bounds.right - padding.right, bounds.bottom - padding.bottom);
        if (cardRect.width() <= 0 || cardRect.height() <= 0) {
            return;
        }
        canvas.drawRoundRect(cardRect, cornerRadius, cornerRadius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
