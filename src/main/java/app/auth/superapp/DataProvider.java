/*
 * Source of passport data, loaded asynchronously as a single-value Rx stream.
 */
package app.auth.superapp;

import io.reactivex.rxjava3.core.Single;

public interface DataProvider {
    Single<? extends PassportData> loadData();
}
