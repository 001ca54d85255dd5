/*
 * Stateless RxJava predicate with the same test as SearchResultFilter: it passes only
 * PeopleSearchRequest instances, through a shared INSTANCE.
 */
package app.restore.search.ui;

import app.search.PeopleSearchRequest;

import io.reactivex.rxjava3.functions.Predicate;

public final class SearchResultFilterAlt implements Predicate {
    public static final SearchResultFilterAlt INSTANCE = new SearchResultFilterAlt();

    @Override
    public final boolean test(Object obj) {
        return obj instanceof PeopleSearchRequest;
    }
}
