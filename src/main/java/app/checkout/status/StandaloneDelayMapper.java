/*
 * An RxJava function that wraps the given Flowable in a FlowableDelay on the computation
 * scheduler. It builds the operator directly, with the same null checks and clamping that
 * Flowable.delay applies. One shared INSTANCE holds no state.
 */
package app.checkout.status;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableDelay;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class StandaloneDelayMapper implements Function {

    public static final StandaloneDelayMapper INSTANCE = new StandaloneDelayMapper();

    // delays each emission of the source by two seconds
    @Override
    public final Object apply(Object o) {
        Flowable it = (Flowable) o;
        TimeUnit unit = TimeUnit.SECONDS;
        Objects.requireNonNull(it);
        // Delayed items are delivered on a computation thread, not on the thread that emitted
        // them.
        Scheduler scheduler = Schedulers.computation();
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Math.max clamps a negative delay to zero, so the constant 2 stays 2. Passing false means
        // an error is forwarded at once rather than after the delay.
        return new FlowableDelay<>(it, Math.max(0L, 2L), unit, scheduler, false);
    }

}
