/*
 * An image view clipped to an outline in which only the top-right corner is rounded. The radius
 * comes from styled attributes at construction and can be changed later through the setter, which
 * rebuilds the outline.
 */
package com.vk.superapp.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import app.sheet.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

public final class VkNotificationBadgeView extends AppCompatImageView {
    /**
     * In pixels. A value of 0 gives square corners.
     */
    public float topRightCornerRadius;

    public VkNotificationBadgeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        setClipToOutline(true);
        // Only the top-right corner is rounded: the rect extends past the left and bottom edges
        setOutlineProvider(new ViewOutlineProvider() {
            public void getOutline(View view, Outline outline) {
                if (view == null) {
                    return;
                }
                if (outline == null) {
                    return;
                }
                // With a radius of 8 on a 40×20 view, the rect is (-8, 0, 40, 28). The left and
                // bottom rounded corners fall outside the view and are clipped away.
                outline.setRoundRect(-((int) VkNotificationBadgeView.this.getTopRightCornerRadius()), 0, view.getWidth(), view.getHeight() + ((int) VkNotificationBadgeView.this.getTopRightCornerRadius()), VkNotificationBadgeView.this.getTopRightCornerRadius());
            }
        });
        // The TypedArray is recycled in finally, even if reading fails.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ResourceIds.primaryAttrs, defStyleAttr, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr…dgeView, defStyleAttr, 0)");
        try {
            // Index 3 of the attribute array holds the radius. It defaults to 0 when unset.
            setTopRightCornerRadius(obtainStyledAttributes.getDimension(3, 0.0f));
            obtainStyledAttributes.getDrawable(1);
            obtainStyledAttributes.getDrawable(0);
            obtainStyledAttributes.getDrawable(2);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    public final float getTopRightCornerRadius() {
        return this.topRightCornerRadius;
    }

    public final void setTopRightCornerRadius(float radius) {
        // Setting the same radius again does nothing, so there is no extra invalidation.
        if (!(this.topRightCornerRadius == radius)) {
            this.topRightCornerRadius = radius;
            // The provider is asked again only after the outline is invalidated, so without this
            // the clip would keep the old radius.
            invalidateOutline();
            invalidate();
        }
    }
}
