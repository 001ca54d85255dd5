/*
 * Maps any error from the range load to one fixed pair of year counts, whatever the error.
 */
package app.auth.birthday;

import kotlin.Pair;

import io.reactivex.rxjava3.functions.Function;

public final class DefaultRangeMapper implements Function {
    public static final DefaultRangeMapper INSTANCE = new DefaultRangeMapper();

    // Fallback range used when loading the range fails
    @Override
    public final Object apply(Object value) {
        Throwable throwable = (Throwable) value;
        // In BirthdayRangeConsumer, 14 sets the latest date and 116 the earliest.
        return new Pair<>(14, 116);
    }
}
