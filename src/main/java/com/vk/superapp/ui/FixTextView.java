/*
 * A text view that measures itself to the width of its text instead of the width it was offered.
 * After the normal measure, a StaticLayout's lines are scanned for the widest one, and the width
 * is shrunk to that plus compound padding. Italic typefaces get a little extra width. isSelected
 * reports true for marquee text, which makes the marquee scroll without focus.
 */
package com.vk.superapp.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatTextView;

import com.vk.core.util.Screen;

import kotlin.jvm.internal.Intrinsics;

public final class FixTextView extends AppCompatTextView {
    public FixTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        Intrinsics.checkNotNullExpressionValue(displayMetrics, "resources.displayMetrics");
    }

    /**
     * TextView animates a marquee only while the view is selected or focused. Reporting selected
     * whenever the ellipsize mode is MARQUEE keeps it running.
     */
    public boolean isSelected() {
        return (getEllipsize() == TextUtils.TruncateAt.MARQUEE) || super.isSelected();
    }

    /**
     * Height stays as the parent measure gave it. Only the width is recomputed, and only for a
     * StaticLayout. Other layout types keep the measured width from super.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Despite its name, this holds start plus end compound padding, which includes drawables
        // and padding.
        int compoundPaddingStart = getCompoundPaddingStart() + getCompoundPaddingEnd();
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        Layout layout = getLayout();
        Intrinsics.checkNotNullExpressionValue(layout, "layout");
        if (layout instanceof StaticLayout) {
            Layout textLayout = getLayout();
            Intrinsics.checkNotNullExpressionValue(textLayout, "layout");
            int lineCount = textLayout.getLineCount();
            // Widest line up to and including the first ellipsized one
            int maxLineWidth = 0;
            // With zero lines, the width comes out as the padding alone.
            if (lineCount > 0) {
                int line = 0;
                while (true) {
                    int nextLine = line + 1;
                    int lineWidth = (int) (textLayout.getLineRight(line) - textLayout.getLineLeft(line));
                    boolean ellipsized = textLayout.getEllipsisCount(line) > 0;
                    if (maxLineWidth < lineWidth) {
                        maxLineWidth = lineWidth;
                    }
                    // Lines after the first ellipsized one are hidden, so they never widen the
                    // result. With widths 80, 120, an ellipsized 100, then 150, the max is 120.
                    if (ellipsized || nextLine >= lineCount) {
                        break;
                    }
                    line = nextLine;
                }
            }
            // The ellipsized width caps the result, so the view never grows past the width the
            // text was laid out for.
            measuredWidth = Math.min(maxLineWidth, textLayout.getEllipsizedWidth()) + compoundPaddingStart;
        }
        Typeface typeface = getTypeface();
        // Italic text gets one extra unit of width
        int italicExtra = 0;
        if (typeface != null ? typeface.isItalic() : false) {
            italicExtra = Screen.dp(1);
        }
        setMeasuredDimension(measuredWidth + italicExtra, measuredHeight);
    }

    public FixTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        Intrinsics.checkNotNullExpressionValue(displayMetrics, "resources.displayMetrics");
    }
}
