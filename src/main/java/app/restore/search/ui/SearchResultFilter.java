/*
 * RxJava predicate that passes only PeopleSearchRequest instances; INSTANCE holds no state, so one
 * object is shared.
 */
package app.restore.search.ui;

import app.search.PeopleSearchRequest;

import io.reactivex.rxjava3.functions.Predicate;

public final class SearchResultFilter implements Predicate {
    public static final SearchResultFilter INSTANCE = new SearchResultFilter();

    @Override
    public final boolean test(Object obj) {
        return obj instanceof PeopleSearchRequest;
    }
}
