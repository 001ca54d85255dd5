package app.checkout.status;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import m.c.a.b.q_2;
import m.c.a.d.g_2;

public final class StandaloneDelayMapper implements g_2 {

    public static final StandaloneDelayMapper INSTANCE = new StandaloneDelayMapper();

    // delays each emission of the source by two seconds
    @Override
    public final Object apply(Object o) {
        m.c.a.b.e it = (m.c.a.b.e) o;
        TimeUnit unit = TimeUnit.SECONDS;
        // A null source throws here, before anything is built.
        Objects.requireNonNull(it);
        q_2 scheduler = m.c.a.i.a.b_3;
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Math.max keeps the delay at zero or more. With the fixed value 2 it is always two
        // seconds.
        return new m.c.a.e.e.b.b<>(it, Math.max(0L, 2L), unit, scheduler, false);
    }

}
