/*
 * Static helpers for setting a view's padding and looking up a child view. setPaddingOrDefaults
 * takes each side either from its argument or from the view's current padding, then applies all
 * four sides through setPadding.
 */
package ui.padding;

import android.graphics.Rect;
import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ViewPadding {
    static {
        new Rect();
    }


    public static final void setPadding(View view, int left, int top, int right, int bottom) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setPadding(left, top, right, bottom);
    }

    // Each set bit in mask keeps the view's current padding on that side (1 left, 2 top, 4 right, 8 bottom)
    public static void setPaddingOrDefaults(View view, int left, int top, int right, int bottom, int mask) {
        // Example: mask 5 sets bits 1 and 4, so left and right keep their current values while top
        // and bottom take the arguments.
        int paddingLeft = (mask & 1) != 0 ? view.getPaddingLeft() : left;
        int paddingTop = (mask & 2) != 0 ? view.getPaddingTop() : top;
        int paddingRight = (mask & 4) != 0 ? view.getPaddingRight() : right;
        int paddingBottom = (mask & 8) != 0 ? view.getPaddingBottom() : bottom;
        setPadding(view, paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public static View findViewById(View view, int res, Function1 block, int mask) {
        if ((mask & 2) != 0) {
        }
        Intrinsics.checkNotNullParameter(view, "<this>");
        View viewById = view.findViewById(res);
        // Returns the match from findViewById, or null when no view has that ID.
        return viewById == null ? null : viewById;
    }
}
