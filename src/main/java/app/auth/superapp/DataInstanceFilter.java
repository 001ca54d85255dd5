/*
 * Predicate that passes only NetworkStatus.Connected values, so LoadErrorConsumer reacts only to
 * reconnections.
 */
package app.auth.superapp;

import app.network.monitor.NetworkStatus;
import io.reactivex.rxjava3.functions.Predicate;

public final class DataInstanceFilter<T> implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return obj instanceof NetworkStatus.Connected;
    }
}
