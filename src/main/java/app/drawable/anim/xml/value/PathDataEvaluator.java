/*
 * Interpolates between two compatible path node arrays for an Animator, writing each frame into
 * one reused node array instead of allocating a new one.
 */
package app.drawable.anim.xml.value;

import android.animation.TypeEvaluator;
import androidx.core.graphics.PathParser;

public final class PathDataEvaluator implements TypeEvaluator<PathParser.PathDataNode[]> {
    public PathParser.PathDataNode[] cachedPath;
    
    public PathDataEvaluator(final PathParser.PathDataNode[] cachedPath) {
        this.cachedPath = null;
    }
    
    public PathParser.PathDataNode[] evaluate(final float n, final PathParser.PathDataNode[] array, final PathParser.PathDataNode[] array2) {
        // canMorph fails when either array is null or the two differ in node count, node type or
        // parameter count.
        if (!PathParser.canMorph(array, array2)) {
            throw new IllegalArgumentException("Can't interpolate between two incompatible pathData");
        }
        // The result array is kept across calls and rebuilt from the start array only when the
        // PathParser.canMorph check fails.
        if (!PathParser.canMorph(this.cachedPath, array)) {
            this.cachedPath = PathParser.deepCopyNodes(array);
        }
        final PathParser.PathDataNode[] cachedPath = this.cachedPath;
        if (cachedPath == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        if (array != null) {
            // Each node becomes start plus fraction times the difference; fraction 0.25 from x 0
            // to 8 gives 2. The same array comes back on every call, so a caller that keeps a
            // frame must copy it.
            for (int n2 = 0; n2 <= array.length - 1; n2++) {
                if (array2 != null) {
                    cachedPath[n2].interpolatePathDataNode(array[n2], array2[n2], n);
                }
            }
            return cachedPath;
        }
        throw new IllegalArgumentException("Required value was null.".toString());
    }
}
