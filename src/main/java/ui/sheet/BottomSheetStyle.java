/*
 * Shared bottom-sheet dimensions and background. The pixel sizes are computed once through
 * Screen.dp when the class loads. getBottomSheetBackground loads the modal sheet drawable and can
 * recolour it.
 */
package ui.sheet;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import com.my.mygamesapp.R;
import com.vk.core.extensions.ContextExtKt;
import com.vk.core.util.Screen;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetStyle {
    public static final int hairlineWidth;
    public static final float cornerRadius;
    public static final int spacing;

    public static final Drawable getBottomSheetBackground(Context context, Integer num) {
        Intrinsics.checkNotNullParameter(context, "context");
        Drawable drawable = ContextExtKt.getDrawableCompat(context, R.drawable.vk_bg_modal_bottom_sheet);
        if (drawable == null) {
            return null;
        }
        // A null colour leaves the drawable's own colours; otherwise SRC_IN paints it in that
        // colour while keeping its alpha shape.
        if (num != null) {
            drawable.setColorFilter(new PorterDuffColorFilter(num.intValue(), PorterDuff.Mode.SRC_IN));
        }
        return drawable;
    }

    static {
        int width = Screen.dp(0.7f);
        hairlineWidth = width;
        int radiusPx = Screen.dp(12);
        // Screen.dp returns an int here, so the radius is a whole pixel value before it becomes a
        // float.
        float f = (float) radiusPx;
        cornerRadius = f;
        spacing = Screen.dp(8);
        Screen.dp(16);
    }
}
