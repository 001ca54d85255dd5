/*
 * Lays out and draws three pieces side by side, chosen from eight drawables by the gravity. For
 * TOP or BOTTOM the pieces run left to right across the width; for LEFT or RIGHT they stack top to
 * bottom down the height. setGravity and setInsets both call onBoundsChange and then
 * invalidateSelf, so a change re-lays the pieces before the next draw. onBoundsChange places piece
 * 0, then piece 1 from piece 0's edge, then piece 2 from piece 1's edge. Alpha and colour filter
 * go to all eight, so pieces swapped in later look the same as the ones they replace.
 */
package app.image.drawable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import java.util.NoSuchElementException;
import java.util.Objects;
import kotlin.ranges.RangesKt;

/**
 * Drawable с возможностью задать его состояние при помощи трех Drawable.
 */
public final class ThreePieceDrawable extends Drawable {
    /**
     * The three pieces drawn now, in layout order: first edge, centre, second edge; setGravity
     * refills the slots from allDrawables.
     */
    public final Drawable[] activeDrawables;

    /**
     * The eight loaded drawables in constructor parameter order; setGravity selects pieces by
     * these indices (0–3 vertical, 4–7 horizontal).
     */
    public final Drawable[] allDrawables;

    /**
     * Scratch rectangle reused by onBoundsChange, so the insets never change the Rect returned by
     * getBounds().
     */
    public final Rect tempBounds = new Rect();
    /**
     * Insets push the layout area outward past the bounds, not inward, and the minimum-size
     * getters subtract them.
     */
    public int leftInset;
    public int rightInset;
    public int topInset;
    public int bottomInset;

    /**
     * Extra shift of the centre piece; topOffset is used only in the LEFT/RIGHT layout and
     * startOffset only in the TOP/BOTTOM layout.
     */
    public int topOffset;
    public int startOffset;

    /**
     * Starts as BOTTOM to match the constructor's initial active set (indices 0, 2, 3).
     */
    public int gravity = Gravity.BOTTOM;

    public ThreePieceDrawable(
            @NonNull Context context,
            @DrawableRes int verticalLeft,
            @DrawableRes int verticalTop,
            @DrawableRes int verticalBottom,
            @DrawableRes int verticalRight,
            @DrawableRes int horizontalLeft,
            @DrawableRes int horizontalTop,
            @DrawableRes int horizontalBottom,
            @DrawableRes int horizontalRight) {
        // mutate() gives each drawable its own state, so the alpha and colour filter set here do
        // not reach other drawables loaded from the same resource.
        final Drawable verticalLeftDrawable = AppCompatResources
                .getDrawable(context, verticalLeft)
                .mutate();
        final Drawable verticalTopDrawable = AppCompatResources
                .getDrawable(context, verticalTop)
                .mutate();
        final Drawable verticalBottomDrawable = AppCompatResources
                .getDrawable(context, verticalBottom)
                .mutate();
        final Drawable verticalRightDrawable = AppCompatResources
                .getDrawable(context, verticalRight)
                .mutate();
        final Drawable horizontalLeftDrawable = AppCompatResources
                .getDrawable(context, horizontalLeft)
                .mutate();
        final Drawable horizontalTopDrawable = AppCompatResources
                .getDrawable(context, horizontalTop)
                .mutate();
        final Drawable horizontalBottomDrawable = AppCompatResources
                .getDrawable(context, horizontalBottom)
                .mutate();
        final Drawable horizontalRightDrawable = AppCompatResources
                .getDrawable(context, horizontalRight)
                .mutate();

        activeDrawables = new Drawable[] {
                verticalLeftDrawable,
                verticalBottomDrawable,
                verticalRightDrawable
        };

        allDrawables = new Drawable[] {
                verticalLeftDrawable,
                verticalTopDrawable,
                verticalBottomDrawable,
                verticalRightDrawable,
                horizontalLeftDrawable,
                horizontalTopDrawable,
                horizontalBottomDrawable,
                horizontalRightDrawable
        };
    }

    @SuppressLint("RtlHardcoded")
    public final boolean isHorizontal() {
        // Exact comparison: a gravity combined with other flags, such as LEFT with
        // CENTER_VERTICAL, counts as not horizontal.
        return gravity == Gravity.LEFT || gravity == Gravity.RIGHT;
    }

    @SuppressLint("RtlHardcoded")
    public final void setGravity(int gravity) {
        // An unchanged gravity skips the relayout and the invalidate.
        if (gravity == this.gravity) {
            return;
        }

        this.gravity = gravity;

        // A gravity matching none of these cases is still stored, but the previous three pieces
        // stay active.
        switch (gravity) {
            case Gravity.TOP: {
                activeDrawables[0] = allDrawables[0];
                activeDrawables[1] = allDrawables[1];
                activeDrawables[2] = allDrawables[3];
                break;
            }
            case Gravity.BOTTOM: {
                activeDrawables[0] = allDrawables[0];
                activeDrawables[1] = allDrawables[2];
                activeDrawables[2] = allDrawables[3];
                break;
            }
            case Gravity.LEFT: {
                activeDrawables[0] = allDrawables[5];
                activeDrawables[1] = allDrawables[4];
                activeDrawables[2] = allDrawables[6];
                break;
            }
            case Gravity.RIGHT: {
                activeDrawables[0] = allDrawables[5];
                activeDrawables[1] = allDrawables[7];
                activeDrawables[2] = allDrawables[6];
                break;
            }
        }

        // Newly selected pieces may hold stale bounds, so they are laid out again at the current
        // bounds.
        onBoundsChange(getBounds());

        invalidateSelf();
    }

    public final void setInsets(int left, int top, int right, int bottom) {
        if (leftInset == left && topInset == top && rightInset == right && bottomInset == bottom) {
            return;
        }

        leftInset = left;
        topInset = top;
        rightInset = right;
        bottomInset = bottom;

        onBoundsChange(getBounds());

        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        for (Drawable drawable : activeDrawables) {
            drawable.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // All eight, not just the active three, so a later gravity change keeps the same alpha.
        for (Drawable drawable : allDrawables) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (Drawable drawable : allDrawables) {
            drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        if (activeDrawables.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }

        // Opacity comes from the first active piece only.
        return activeDrawables[0].getOpacity();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // The superclass is told of the bounds first; the pieces then get bounds computed from the
        // inset copy.
        super.onBoundsChange(bounds);

        // Отступы применяются к копии переданных границ
        tempBounds.set(bounds);
        bounds = tempBounds;
        bounds.left -= leftInset;
        bounds.right += rightInset;
        bounds.top -= topInset;
        bounds.bottom += bottomInset;

        // Worked example for LEFT/RIGHT: bounds top 0, bottom 100, topInset 4, bottomInset 0,
        // centre height 20, topOffset 0 gives bounds -4..100, height 104, centerTop (104-20)/2 =
        // 42, then -4 = 38, then +2 = 40, so the pieces take -4..40, 40..60 and 60..100.
        if (isHorizontal()) {
            // The centre keeps its minimum height; the two edge pieces share the rest of the
            // height.
            int centerHeight = activeDrawables[1].getMinimumHeight();

            int centerTop = (bounds.height() - centerHeight) / 2;
            centerTop += bounds.top;
            // Half the difference of the insets moves the centre back toward where it would sit
            // without them.
            centerTop += topOffset + (topInset - bottomInset) / 2;

            activeDrawables[0].setBounds(
                    bounds.left,
                    bounds.top,
                    bounds.right,
                    centerTop);

            // The centre starts where piece 0 ends, so piece 0 must be laid out first.
            int centerBottom = activeDrawables[0].getBounds().bottom;

            activeDrawables[1].setBounds(
                    bounds.left,
                    centerBottom,
                    bounds.right,
                    centerBottom + centerHeight);

            int rightBottom = activeDrawables[1].getBounds().bottom;

            activeDrawables[2].setBounds(
                    bounds.left,
                    rightBottom,
                    bounds.right,
                    bounds.bottom);
        } else {
            // Worked example for TOP/BOTTOM: width 0..100, centre width 20, startOffset 10 gives
            // centerLeft 40+10 = 50, inside the range 0..80, so the pieces take 0..50, 50..70 and
            // 70..100.
            int centerWidth = activeDrawables[1].getMinimumWidth();

            int centerLeft = (bounds.width() - centerWidth) / 2;
            centerLeft += bounds.left;
            centerLeft += startOffset;

            int min = bounds.left;
            // The largest left edge that still fits the whole centre inside the bounds; when the
            // bounds are narrower than the centre, max falls back to min so coerceIn has a valid
            // range.
            int max = bounds.right - activeDrawables[1].getMinimumWidth();

            if (max < min) {
                max = min;
            }

            centerLeft = RangesKt.coerceIn(centerLeft, min, max);

            activeDrawables[0].setBounds(
                    bounds.left,
                    bounds.top,
                    centerLeft,
                    bounds.bottom);

            int centerRight = activeDrawables[0].getBounds().right;

            activeDrawables[1].setBounds(
                    centerRight,
                    bounds.top,
                    centerRight + centerWidth,
                    bounds.bottom);

            int rightRight = activeDrawables[1].getBounds().right;

            activeDrawables[2].setBounds(
                    rightRight,
                    bounds.top,
                    bounds.right,
                    bounds.bottom);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        // Along the stacking axis the sizes add up; across it, the largest single piece decides.
        if (isHorizontal()) {
            int result = 0;

            for (Drawable drawable : activeDrawables) {
                result += drawable.getIntrinsicHeight();
            }

            return result;
        }

        // Первый из Drawable с наибольшей высотой
        Drawable largest = null;
        int largestValue = 0;

        for (Drawable drawable : activeDrawables) {
            int value = drawable.getIntrinsicHeight();

            // largest == null accepts the first piece even when its value is 0; on a tie the
            // earlier piece is kept.
            if (largest == null || largestValue < value) {
                largest = drawable;
                largestValue = value;
            }
        }

        final Drawable tempDrawable = Objects.requireNonNull(largest);

        return tempDrawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        if (isHorizontal()) {
            // Первый из Drawable с наибольшей шириной
            Drawable largest = null;
            int largestValue = 0;

            for (Drawable drawable : activeDrawables) {
                int value = drawable.getIntrinsicWidth();

                if (largest == null || largestValue < value) {
                    largest = drawable;
                    largestValue = value;
                }
            }

            final Drawable tempDrawable = Objects.requireNonNull(largest);

            return tempDrawable.getIntrinsicWidth();
        }

        int result = 0;

        for (Drawable drawable : activeDrawables) {
            result += drawable.getIntrinsicWidth();
        }

        return result;
    }

    @Override
    public int getMinimumHeight() {
        if (isHorizontal()) {
            int result = 0;

            for (Drawable drawable : activeDrawables) {
                result += drawable.getMinimumHeight();
            }

            // The insets are subtracted because onBoundsChange grows the bounds by them before
            // laying out.
            return result - topInset - bottomInset;
        }

        // Первый из Drawable с наибольшей минимальной высотой
        Drawable largest = null;
        int largestValue = 0;

        for (Drawable drawable : activeDrawables) {
            int value = drawable.getMinimumHeight();

            if (largest == null || largestValue < value) {
                largest = drawable;
                largestValue = value;
            }
        }

        final Drawable tempDrawable = Objects.requireNonNull(largest);

        return tempDrawable.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        if (isHorizontal()) {
            // Первый из Drawable с наибольшей минимальной шириной
            Drawable largest = null;
            int largestValue = 0;

            for (Drawable drawable : activeDrawables) {
                int value = drawable.getMinimumWidth();

                if (largest == null || largestValue < value) {
                    largest = drawable;
                    largestValue = value;
                }
            }

            final Drawable tempDrawable = Objects.requireNonNull(largest);

            // The insets are subtracted for the same reason as in getMinimumHeight.
            return tempDrawable.getMinimumWidth() - leftInset - rightInset;
        }

        int result = 0;

        for (Drawable drawable : activeDrawables) {
            result += drawable.getMinimumWidth();
        }

        return result;
    }

    @Override
    public boolean getPadding(@NonNull Rect padding) {
        // No padding is reported, so the insets never shrink the host's content area.
        return false;
    }
}
