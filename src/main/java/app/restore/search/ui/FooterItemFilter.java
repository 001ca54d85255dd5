/*
 * RxJava predicate that passes only SearchMarker items, such as those ScrollIdleListener emits;
 * INSTANCE is one shared, stateless object.
 */
package app.restore.search.ui;

import app.search.SearchMarker;

import io.reactivex.rxjava3.functions.Predicate;

public final class FooterItemFilter implements Predicate {
    public static final FooterItemFilter INSTANCE = new FooterItemFilter();

    @Override
    public final boolean test(Object obj) {
        return obj instanceof SearchMarker;
    }
}
