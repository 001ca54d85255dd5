/*
 * Two-layer rounded rectangle drawable: a filled background layer under a stroke-only border
 * layer, both with the same corner radius and stroke width. Both layer IDs are generated once when
 * the class loads, so setFillColor can find the background layer later and recolour it in place.
 */
package ui.outline;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;



import kotlin.jvm.internal.Intrinsics;

public final class RoundedBorderDrawable extends LayerDrawable {
    @Deprecated
    public static final int BACKGROUND_LAYER_ID;
    @Deprecated
    public static final int BORDER_LAYER_ID;
    public final Context context;

    public RoundedBorderDrawable(Context context, int fillColor, int strokeWidth, int borderColor, float cornerRadius) {
        // The two empty ShapeDrawables only create the two layer slots; both are replaced below.
        super(new ShapeDrawable[]{new ShapeDrawable(), new ShapeDrawable()});
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        GradientDrawable drawable1 = new GradientDrawable();
        drawable1.setColor(fillColor);
        // A transparent stroke of the same width makes the fill compute its shape exactly as the
        // border layer does, so the fill lines up under the border.
        drawable1.setStroke(strokeWidth, 0);
        drawable1.setCornerRadius(cornerRadius);
        GradientDrawable drawable2 = new GradientDrawable();
        drawable2.setColor(0);
        drawable2.setStroke(strokeWidth, borderColor);
        drawable2.setCornerRadius(cornerRadius);
        // IDs must be set before setDrawableByLayerId, which finds layers by ID.
        setId(0, BACKGROUND_LAYER_ID);
        setId(1, BORDER_LAYER_ID);
        setDrawableByLayerId(BACKGROUND_LAYER_ID, drawable1);
        setDrawableByLayerId(BORDER_LAYER_ID, drawable2);
    }

    public final void setFillColor(int color) {
        Drawable findDrawableByLayerId = findDrawableByLayerId(BACKGROUND_LAYER_ID);
        // A background that is not a GradientDrawable is tinted with a MULTIPLY colour filter
        // instead.
        GradientDrawable gradientDrawable = (GradientDrawable) (!(findDrawableByLayerId instanceof GradientDrawable) ? null : findDrawableByLayerId);
        if (gradientDrawable == null) {
            findDrawableByLayerId.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            return;
        }
        gradientDrawable.setColor(color);
    }

    static {
        BACKGROUND_LAYER_ID = View.generateViewId();
        BORDER_LAYER_ID = View.generateViewId();
    }
}
