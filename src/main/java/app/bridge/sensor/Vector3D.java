/*
 * Immutable value of three floats with equality, hashing, a string form and array conversion.
 * OrientationCombiner reads its inputs through toArray and returns its result as a new instance.
 */
package app.bridge.sensor;

import app.util.text.MessageUtils;

import kotlin.jvm.internal.Intrinsics;

public final class Vector3D {
    public final float x;
    public final float y;
    public final float z;

    public Vector3D(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        // magnitude is computed but not kept
        Math.sqrt((float) Math.pow((double) x, 2.0d) + (float) Math.pow((double) y, 2.0d) + (float) Math.pow((double) z, 2.0d));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Vector3D)) {
            return false;
        }
        Vector3D vector3D = (Vector3D) obj;
        // Comparison uses boxed Float equality, not ==. For example, NaN equals NaN, while 0.0f
        // and -0.0f are unequal.
        if (!Intrinsics.areEqual(Float.valueOf(this.x), Float.valueOf(vector3D.x)) || !Intrinsics.areEqual(Float.valueOf(this.y), Float.valueOf(vector3D.y)) || !Intrinsics.areEqual(Float.valueOf(this.z), Float.valueOf(vector3D.z))) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // x and z enter by raw bit pattern, consistent with equals, which tells values apart by
        // their bits.
        return Float.floatToIntBits(this.z) + MessageUtils.hashFloat(this.y, Float.floatToIntBits(this.x) * 31, 31);
    }

    @Override
    public final String toString() {
        return "Vector3D(x=" + this.x + ", y=" + this.y + ", z=" + this.z + ")";
    }

    public final float[] toArray() {
        // Each call returns a new array, so a caller that changes it does not alter the vector.
        return new float[]{this.x, this.y, this.z};
    }
}
