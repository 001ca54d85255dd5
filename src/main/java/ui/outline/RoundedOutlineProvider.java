package ui.outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

/**
 * Gives the view a rounded rectangle outline of the given radius in pixels. The top corners are
 * always rounded.
 */
public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final float radius;
    public final boolean roundBottom;

    public RoundedOutlineProvider(float radius, boolean roundBottom) {
        this.radius = radius;
        this.roundBottom = roundBottom;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(outline, "outline");
        // Without rounded bottom the outline is stretched by the radius so its lower corners fall outside the view
        outline.setRoundRect(0, 0, view.getWidth(), MathKt.roundToInt(view.getHeight() + (roundBottom ? 0f : radius)), radius);
    }

    // Bit 2 of mask makes roundBottom default to true
    public RoundedOutlineProvider(float radius, boolean roundBottom, int mask) {
        boolean value = (mask & 2) != 0 ? true : roundBottom;
        this.radius = radius;
        this.roundBottom = value;
    }
}
