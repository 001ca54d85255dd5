/*
 * An RxJava Action that removes one listener from one sensor manager when run. SensorSubscription
 * installs it as the emitter's disposable, so it runs when the subscription is cancelled or
 * disposed.
 */
package app.bridge.sensor;

import android.hardware.SensorManager;

import io.reactivex.rxjava3.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class UnregisterAction implements Action {
    public final SensorManager sensorManager;
    public final SensorEventForwarder listener;

    public UnregisterAction(SensorManager sensorManager, SensorEventForwarder listener) {
        this.sensorManager = sensorManager;
        this.listener = listener;
    }

    @Override
    public final void run() {
        SensorManager sensorManager = this.sensorManager;
        SensorEventForwarder sensorEventForwarder = this.listener;
        Intrinsics.checkNotNullParameter(sensorManager, "$sensorManager");
        Intrinsics.checkNotNullParameter(sensorEventForwarder, "$sensorEventListener");
        // The single-argument unregisterListener removes this listener from every sensor it was
        // registered with.
        sensorManager.unregisterListener(sensorEventForwarder);
    }
}
