/*
 * Rx filter that passes only SearchEventMarker instances. Null and every other type fail the
 * instanceof test.
 */
package app.search;

import io.reactivex.rxjava3.functions.Predicate;

public final class ClearEventPredicate implements Predicate<Object> {
    public static final ClearEventPredicate INSTANCE = new ClearEventPredicate();

    @Override
    public final boolean test(Object o) {
        return o instanceof SearchEventMarker;
    }
}
