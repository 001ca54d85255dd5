/*
 * Drawable paired with a Background whose anti-aliased Paint uses SRC transfer mode. setAlpha and
 * setColorFilter go to that Paint, and getOpacity reports transparent. draw casts the background
 * to DefaultBackground.
 */
package app.tips;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class RectDrawable extends Drawable {

    public final Background background;
    public float progress;

    /**
     * Only background is kept from the arguments; the rect is null-checked.
     */
    public RectDrawable(RectF value, Background background2) {
        Intrinsics.checkNotNullParameter(value, "rect");
        Intrinsics.checkNotNullParameter(background2, "background");
        this.background = background2;
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(value, "targetRect");
        value.width();
        value.height();
        value.centerX();
        value.centerY();
    }

    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        Background background = this.background;
        Rect bounds = getBounds();
        Intrinsics.checkNotNullExpressionValue(bounds, "bounds");
        // The cast throws ClassCastException for any other Background subclass.
        Objects.requireNonNull((DefaultBackground) background);
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(bounds, "bounds");
    }

    public void setAlpha(int alpha) {
        // Changes the Paint of the Background object, so they reach every drawable given that same
        // Background.
        background.paint.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        background.paint.setColorFilter(colorFilter);
    }

    public int getOpacity() {
        // -2 is PixelFormat.TRANSPARENT.
        return -2;
    }

    public abstract static class Background {

        public final Paint paint;

        /**
         * Bit 1 of mode forces the color to 0, which is what DefaultBackground gets by passing (0,
         * 1).
         */
        public Background(int bgColor, int mode) {
            int useDefaultColor = mode & 1;
            if (useDefaultColor != 0) {
                bgColor = 0;
            }
            new RectF();
            // Flag 1 is Paint.ANTI_ALIAS_FLAG. SRC mode replaces destination pixels with the paint
            // color instead of blending.
            Paint paint = new Paint(1);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            paint.setColor(bgColor);
            this.paint = paint;
        }

    }

    public static final class DefaultBackground extends Background {

        public DefaultBackground() {
            super(0, 1);
        }
    }
}
