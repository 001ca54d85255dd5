/*
 * Turns an elapsed tick count into the time left by subtracting it from totalSeconds and
 * formatting the difference; with totalSeconds 60 and tick 15, 45 is formatted.
 */
package checkout.pin;

import sdk.superapp.platform.payment.checkout.timer.format.TimeFormatter;
import io.reactivex.rxjava3.functions.Function;

/**
 * Maps the elapsed ticks to the formatted time left.
 */
public final class TimerValueFunction implements Function {

    public final int totalSeconds;

    @Override
    public final Object apply(Object o) {
        Long i = (Long) o;
        return TimeFormatter.formatTime(totalSeconds - i);
    }

    public TimerValueFunction(int totalSeconds) {
        this.totalSeconds = totalSeconds;
    }
}
