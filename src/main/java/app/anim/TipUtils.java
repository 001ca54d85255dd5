/*
 * Static helpers for color brightness, lazy values, image loading and view lookup. The methods
 * that take a mask follow the Kotlin default-argument pattern: when bit 2 is set, that argument is
 * replaced by its default.
 */
package app.anim;

import android.graphics.Color;
import android.view.View;

import app.anim.recycler.PayMethodItem;
import app.ui.listeners.ClickListenerWrapper;
import com.vk.core.ui.image.VKImageController;

import kotlin.LazyThreadSafetyMode;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.LazyKt;

public final class TipUtils {
    /**
     * Compares luminance() against 0.75. Pure white gives 1.0 and counts as light; grey 128 gives
     * about 0.50 and does not.
     */
    public static boolean isLightColor(int color) {
        boolean light = false;
        if (luminance(color) > 0.75f) {
            light = true;
        }
        return light;
    }

    /**
     * LazyThreadSafetyMode.NONE takes no lock, so the value should only be read from a single
     * thread.
     */
    public static final <T> Lazy<T> lazyNone(Function0<? extends T> block) {
        Intrinsics.checkNotNullParameter(block, "initializer");
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, block);
    }

    public static void show(VKImageController controller, String url, VKImageController.ImageParams options, int mask, Object marker) {
        VKImageController.ImageParams resolvedOptions;
        // Bit 2 of mask selects ImageParams.DEFAULT in place of options.
        if ((mask & 2) != 0) {
            resolvedOptions = VKImageController.ImageParams.DEFAULT;
        } else {
            resolvedOptions = options;
        }
        controller.load(url, resolvedOptions);
    }

    public static float luminance(int color) {
        // Rec. 709 weights on channels scaled to 0..1, applied without gamma linearization; pure
        // green alone gives 0.7152.
        return (((float) Color.blue(color)) / 255.0f) * 0.0722f + (((((float) Color.green(color)) / 255.0f) * 0.7152f) + ((((float) Color.red(color)) / 255.0f) * 0.2126f));
    }

    /**
     * Bit 2 of mask drops block, so the view is looked up without attaching a listener.
     */
    public static View findView$default(View view, int id, Function1 block, int mask, Object marker) {
        if ((mask & 2) != 0) {
            block = null;
        }
        return findViewWithClick(view, id, block);
    }

    public static final <T extends View> T findViewWithClick(View view, int id, Function1<? super View, Unit> block) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        View found = view.findViewById(id);
        // A listener is attached only when both block and the view exist; an id that is not found
        // returns null.
        if (block != null && found != null) {
            found.setOnClickListener(new ClickListenerWrapper(block));
        }
        return (T) found;
    }

    /**
     * Ignores the item and always returns 0.
     */
    public static int defaultOffset(PayMethodItem payMethodItem) {
        Intrinsics.checkNotNullParameter(payMethodItem, "this");
        return 0;
    }
}
