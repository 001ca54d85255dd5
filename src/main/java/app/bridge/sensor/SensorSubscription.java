/*
 * Exposes one sensor type as a Flowable. For each subscription it builds a SensorEventForwarder
 * tied to that subscriber's emitter and registers it at the given sampling period. It then
 * attaches an UnregisterAction as the emitter's disposable, so cancelling or ending the
 * subscription removes that same listener.
 */
package app.bridge.sensor;

import android.hardware.SensorManager;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Emitter of mapper data converted from android [SensorEvent]s.
 *
 * Unsubscribes automatically
 */
public final class SensorSubscription implements FlowableOnSubscribe<Vector3D> {

    public final SensorManager sensorManager;
    public final int sensorType;
    public final int samplingPeriod;
    public final Function1 mapper;

    public SensorSubscription(SensorManager sensorManager, int sensorType, int samplingPeriod, Function1 mapper) {
        this.sensorManager = sensorManager;
        this.sensorType = sensorType;
        this.samplingPeriod = samplingPeriod;
        this.mapper = mapper;
    }

    public final void subscribe(FlowableEmitter<Vector3D> emitter) {
        SensorManager sensorManager = this.sensorManager;
        int sensorType = this.sensorType;
        int samplingPeriod = this.samplingPeriod;
        Function1 mapper = this.mapper;
        Intrinsics.checkNotNullParameter(sensorManager, "$sensorManager");
        Intrinsics.checkNotNullParameter(mapper, "$mapper");
        // A fresh listener for each subscription gives every subscriber its own registration and
        // its own removal.
        final SensorEventForwarder listener = new SensorEventForwarder(sensorType, mapper, emitter);
        // An emitter that is already cancelled gets no registration, so no listener is left that
        // nothing would remove.
        if (!emitter.isCancelled()) {
            // getDefaultSensor returns null when the device lacks the sensor. registerListener
            // then returns false and the Flowable emits nothing.
            sensorManager.registerListener(listener, sensorManager.getDefaultSensor(sensorType), samplingPeriod);
        }
        // unregister the listener once the emitter is disposed
        UnregisterAction action = new UnregisterAction(sensorManager, listener);
        emitter.setDisposable(Disposable.fromAction(action));
    }
}
