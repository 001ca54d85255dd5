package app.pin.dots;

import android.content.Context;
import android.widget.LinearLayout;

import com.vk.core.util.Screen;
import com.vk.pin.views.dots.base.Dot;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds one PIN dot as a square of Screen.dp(12) with a Screen.dp(10) margin on every side, for a
 * LinearLayout parent.
 */
public class DotFactory {
    public Dot createDot(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Dot dot = new Dot(context, null, 0);
        int size = Screen.dp(12);
        int margin = Screen.dp(10);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        layoutParams.setMargins(margin, margin, margin, margin);
        dot.setLayoutParams(layoutParams);
        return dot;
    }
}
