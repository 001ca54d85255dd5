/*
 * A single-line text view that shrinks its font so the text fits its width. setText resets the
 * size to maxTextSize and forces a layout. onLayout then scales the size by the ratio of available
 * width to line width, kept between minTextSize and maxTextSize.
 */
package com.vk.superapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.vk.core.util.Screen;

import kotlin.jvm.internal.Intrinsics;

public final class VkAutoFitTextView extends AppCompatTextView {
    /**
     * Both sizes are in pixels, like getTextSize. If either is 0, fitting is turned off.
     */
    public int maxTextSize;
    public int minTextSize;

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int minSize = this.minTextSize;
        if (minSize != 0 && this.maxTextSize != 0 && getMeasuredWidth() != 0) {
            // Shrink the text so the single line fits the available width
            float min = Math.min(((float) (getMeasuredWidth() - getPaddingLeft() - getPaddingRight())) / getLayout().getLineWidth(0), 1.0f);
            int maxSize = this.maxTextSize;
            // At 40 px text with a max of 40 and a min of 24, the new size is max(40 × 0.75, 24) =
            // 30. On a second pass the line nearly fits, so the size settles.
            setTextSize(0, Math.max(Math.min(getTextSize(), (float) maxSize) * min, (float) minSize));
            invalidate();
        }
    }

    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        super.setText(charSequence, bufferType);
        // Each new text starts from the largest size, so a shorter text can grow back before
        // onLayout shrinks it again.
        setTextSize(0, (float) this.maxTextSize);
        forceLayout();
    }

    public VkAutoFitTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.minTextSize = Screen.sp(12);
        this.maxTextSize = Screen.sp(16);
        // One line means getLineWidth(0) covers the whole text.
        setSingleLine(true);
        setMaxLines(1);
    }
}
