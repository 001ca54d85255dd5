/*
 * Turns a gravity vector and a geomagnetic vector into azimuth, pitch and roll, as a BiFunction
 * that can pair two sensor streams. The rotation and orientation arrays are supplied once and
 * overwritten on every apply, so one instance should not serve concurrent calls.
 */
package app.bridge.sensor;

import android.hardware.SensorManager;

import io.reactivex.rxjava3.functions.BiFunction;

import kotlin.jvm.internal.Intrinsics;

public final class OrientationCombiner implements BiFunction<Vector3D, Vector3D, Vector3D> {
    public final float[] rotation;
    public final float[] orientation;

    public OrientationCombiner(float[] rotation, float[] orientation) {
        this.rotation = rotation;
        this.orientation = orientation;
    }

    @Override
    public final Vector3D apply(Vector3D gravity, Vector3D geomagnetic) {
        float[] rotation = this.rotation;
        float[] orientation = this.orientation;
        Intrinsics.checkNotNullParameter(rotation, "$rotation");
        Intrinsics.checkNotNullParameter(orientation, "$orientation");
        // The rotation array must hold 9 or 16 floats for getRotationMatrix to fill it.
        SensorManager.getRotationMatrix(rotation, null, gravity.toArray(), geomagnetic.toArray());
        // getOrientation writes azimuth, pitch and roll in radians to indices 0, 1 and 2, which
        // become x, y and z.
        SensorManager.getOrientation(rotation, orientation);
        return new Vector3D(orientation[0], orientation[1], orientation[2]);
    }
}
