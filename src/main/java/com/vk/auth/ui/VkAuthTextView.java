/*
 * A text view that wraps its context with the app theme and reads the XML text color as a resource
 * id. It then loads the color state list through AppCompatResources and keeps that id in
 * textColorResId.
 */
package com.vk.auth.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import app.sheet.ThemeWrapper;

public class VkAuthTextView extends AppCompatTextView {

    public int textColorResId;

    public VkAuthTextView(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, android.R.attr.textViewStyle);
    }

    public final void setTextColorStateList(int colorResId) {
        setTextColor(AppCompatResources.getColorStateList(getContext(), colorResId));
    }

    public VkAuthTextView(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ThemeWrapper.wrapWithTheme(ctx), attrs, defStyleAttr);
        // 16842904 is android.R.attr.textColor
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, new int[]{16842904});
        try {
            // With no attrs the id stays 0 and the default text color is kept. Any failure is
            // swallowed, and the array is still recycled below.
            if (attrs != null) {
                this.textColorResId = typedArray.getResourceId(0, 0);
            }
            if (this.textColorResId != 0) {
                setTextColor(AppCompatResources.getColorStateList(getContext(), this.textColorResId));
            }
        } catch (Throwable e) {
        }
        typedArray.recycle();
    }
}
