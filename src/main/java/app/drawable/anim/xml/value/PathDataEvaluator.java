package app.drawable.anim.xml.value;

import android.animation.TypeEvaluator;

public final class PathDataEvaluator implements TypeEvaluator<h.j.d.c[]> {
    public h.j.d.c[] cachedPath;
    
    public PathDataEvaluator(final h.j.d.c[] cachedPath) {
        this.cachedPath = null;
    }
    
    public h.j.d.c[] evaluate(final float n, final h.j.d.c[] array, final h.j.d.c[] array2) {
        if (!h.j.b.c.d(array, array2)) {
            throw new IllegalArgumentException("Can't interpolate between two incompatible pathData");
        }
        // The result array is kept across calls and rebuilt from the start array only when the
        // h.j.b.c.d check fails.
        if (!h.j.b.c.d(this.cachedPath, array)) {
            this.cachedPath = h.j.b.c.r(array);
        }
        final h.j.d.c[] cachedPath = this.cachedPath;
        if (cachedPath == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        if (array != null) {
            // Each element is set from the matching start and end elements at fraction n; a null
            // end array leaves them unchanged.
            for (int n2 = 0; n2 <= array.length - 1; n2++) {
                if (array2 != null) {
                    cachedPath[n2].b(array[n2], array2[n2], n);
                }
            }
            // The same array is returned on every call, so a caller that keeps it must copy it
            // before the next evaluate.
            return cachedPath;
        }
        throw new IllegalArgumentException("Required value was null.".toString());
    }
}
