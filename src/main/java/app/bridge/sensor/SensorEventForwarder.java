/*
 * A sensor listener that passes each matching event's values through a mapper and pushes non-null
 * results into a Flowable emitter.
 */
package app.bridge.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import io.reactivex.rxjava3.core.FlowableEmitter;

import kotlin.jvm.functions.Function1;

public final class SensorEventForwarder implements SensorEventListener {
    public final int sensorType;
    public final Function1 mapper;
    public final FlowableEmitter emitter;

    public SensorEventForwarder(int sensorType, Function1 mapper, FlowableEmitter emitter) {
        this.sensorType = sensorType;
        this.mapper = mapper;
        this.emitter = emitter;
    }

    /**
     * Accuracy changes are ignored, so only value updates reach the emitter.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        Sensor sensor;
        // Null events, events without a sensor, and events from other sensor types are dropped, so
        // the listener forwards only the type it was built for.
        boolean matches = sensorEvent != null && (sensor = sensorEvent.sensor) != null && sensor.getType() == this.sensorType;
        if (matches) {
            Object mapped = mapper.invoke(sensorEvent.values);
            // A null mapped value is skipped rather than emitted, because RxJava emitters do not
            // accept null items.
            if (mapped != null) {
                emitter.onNext(mapped);
            }
        }
    }
}
