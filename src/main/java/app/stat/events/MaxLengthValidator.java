/*
 * Filters strings by length, accepting a value only when its length is at most maxLength.
 */
package app.stat.events;

import kotlin.jvm.internal.Intrinsics;

public final class MaxLengthValidator implements ItemFilter {
    public final int maxLength;

    public MaxLengthValidator(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public boolean accept(Object obj) {
        // Input that is not a String fails this cast, and null is rejected by the Kotlin parameter
        // check below.
        String value = (String) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        // Inclusive bound: with maxLength 5, "abcde" passes and "abcdef" fails.
        return value.length() <= this.maxLength;
    }
}
