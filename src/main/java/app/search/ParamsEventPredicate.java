/*
 * Rx filter that passes only SearchParamsEvent items. Anything else, null included, is rejected by
 * instanceof.
 */
package app.search;

import io.reactivex.rxjava3.functions.Predicate;

public final class ParamsEventPredicate implements Predicate<Object> {
    public static final ParamsEventPredicate INSTANCE = new ParamsEventPredicate();

    @Override
    public final boolean test(Object o) {
        return o instanceof SearchParamsEvent;
    }
}
